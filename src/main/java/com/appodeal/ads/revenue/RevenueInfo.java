/*
 * Carries four values fixed at construction. ServicesProvider.trackRevenue hands the same instance
 * to every revenue service, so one service cannot change what another sees.
 */
package com.appodeal.ads.revenue;

/**
 * The revenue of one shown ad, as handed to the revenue services.
 */
public final class RevenueInfo {

    public final String networkName;
    public final String adType;
    public final double revenue;
    public final String currency;

    public RevenueInfo(String networkName, String adType, double revenue, String currency) {
        this.networkName = networkName;
        this.adType = adType;
        this.revenue = revenue;
        this.currency = currency;
    }

    @Override
    public String toString() {
        // Plain concatenation: null fields print as "null", and revenue uses Java's default double
        // formatting.
        return "RevenueInfo(networkName=" + networkName + ", adType=" + adType + ", revenue=" + revenue
                + ", currency=" + currency + ")";
    }
}
