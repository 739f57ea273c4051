package com.appodeal.ads.services.standins;

import com.appodeal.ads.modules.common.internal.service.EventService;
import com.appodeal.ads.modules.common.internal.service.RevenueService;
import com.appodeal.ads.revenue.RevenueInfo;

import java.util.Map;

/**
 * Stands in for an attribution service module (not served): records the events and revenue it gets.
 */
public final class AttributionStandIn extends RecordingService implements EventService, RevenueService {

    public AttributionStandIn() {
        super("attribution");
    }

    @Override
    public void logEvent(String name, Map<String, ?> payload) {
        records.add("event " + name + " " + payload);
    }

    @Override
    public void trackRevenue(RevenueInfo revenueInfo) {
        records.add("revenue " + revenueInfo);
    }
}
