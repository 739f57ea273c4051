package com.appodeal.ads.services.standins;

import com.appodeal.ads.modules.common.internal.service.EventService;

import java.util.Map;

/**
 * Stands in for an analytics service module (not served): records the events it gets.
 */
public final class AnalyticsStandIn extends RecordingService implements EventService {

    public AnalyticsStandIn() {
        super("analytics");
    }

    @Override
    public void logEvent(String name, Map<String, ?> payload) {
        records.add("event " + name + " " + payload);
    }
}
