/*
 * Forwards internal SDK events into the ServiceEventManager pipeline through one shared instance.
 */
package com.appodeal.ads.analytics;

import com.appodeal.ads.services.ua.ServiceEvent;
import com.appodeal.ads.services.ua.ServiceEventManager;

import kotlin.jvm.functions.Function0;

/**
 * The SDK's internal analytics: each event goes into the services event pipeline.
 */
public final class AppodealAnalytics {

    public static final AppodealAnalytics INSTANCE = new AppodealAnalytics();

    private AppodealAnalytics() {
    }

    /** Builds the event from its supplier and emits it; a full buffer drops the oldest event. */
    public void internalEvent(Function0<?> eventSupplier) {
        // The supplier runs on the caller's thread at each call; its result must be a
        // ServiceEvent, or the cast throws ClassCastException.
        ServiceEvent event = (ServiceEvent) eventSupplier.invoke();
        // tryEmit does not suspend, so this works from code outside coroutines; its boolean result
        // is ignored.
        ServiceEventManager.instance.pipeline.events.tryEmit(event);
    }
}
