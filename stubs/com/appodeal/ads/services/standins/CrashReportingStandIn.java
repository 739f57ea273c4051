package com.appodeal.ads.services.standins;

import com.appodeal.ads.modules.common.internal.service.CrashReportingService;

import java.util.Map;

/**
 * Stands in for a crash-reporting service module (not served): records the breadcrumbs and errors it
 * gets.
 */
public final class CrashReportingStandIn extends RecordingService implements CrashReportingService {

    public volatile boolean breadcrumbsEnabled = true;

    public CrashReportingStandIn() {
        super("crash_reporting");
    }

    @Override
    public boolean isBreadcrumbsEnabled() {
        return breadcrumbsEnabled;
    }

    @Override
    public void addBreadcrumb(String key, Map<String, ?> attributes) {
        records.add("breadcrumb " + key + " " + attributes);
    }

    @Override
    public void sendError(Throwable error) {
        records.add("error " + error);
    }
}
