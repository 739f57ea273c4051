package com.appodeal.ads.services.standins;

import com.appodeal.ads.modules.common.internal.service.RevenueService;
import com.appodeal.ads.revenue.RevenueInfo;

/**
 * Stands in for an ad-revenue service module (not served): records the revenue it gets.
 */
public final class RevenueStandIn extends RecordingService implements RevenueService {

    public RevenueStandIn() {
        super("revenue");
    }

    @Override
    public void trackRevenue(RevenueInfo revenueInfo) {
        records.add("revenue " + revenueInfo);
    }
}
