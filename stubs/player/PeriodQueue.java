package player;

import analytics.EventBus;

/** Stand-in for the private analytics collector of media3's MediaPeriodQueue. */
public class PeriodQueue {
    public final EventBus analyticsCollector;

    public PeriodQueue(EventBus analyticsCollector) {
        this.analyticsCollector = analyticsCollector;
    }
}
