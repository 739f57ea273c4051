/*
 * An immutable pair of the reporting network's name and its untyped auction result. toString
 * prints both for logs.
 */
package com.appodeal.ads.modules.common.internal.adunit;

/**
 * The revenue data of one impression, as an ad network reports it.
 */
public final class ImpressionLevelData {

    public final String networkName;
    /** The network's auction result the data comes from. */
    public final Object auctionResult;

    public ImpressionLevelData(String networkName, Object auctionResult) {
        this.networkName = networkName;
        this.auctionResult = auctionResult;
    }

    @Override
    public String toString() {
        // Concatenation calls auctionResult's own toString, and a null field prints as "null".
        return "ImpressionLevelData(networkName=" + networkName + ", auctionResult=" + auctionResult + ")";
    }
}
