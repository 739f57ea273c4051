/*
 * Groups what this package's event tasks need: the ad passed to every callback, the listener that
 * receives it, and per-ad state and a show tracker that live as long as the relay.
 */
package adapter;

import ads.banner.AdEventListener;

import tracking.AdState;

/**
 * Relays an ad's events from the SDK thread to a listener on the main thread (through a
 * CompatWrapper that targets it), with the ad's one-shot state and its show tracker.
 */
public final class AdEventRelay {

    /** Remembers when the ad was first shown. */
    public static final class ShowTracker {
        public volatile long shownAtMs;

        public void markShown() {
            // A value of 0 means not yet shown, so only the first call stores a time and later
            // calls keep that first timestamp.
            if (shownAtMs == 0L) {
                shownAtMs = System.currentTimeMillis();
            }
        }
    }

    public final Object ad;
    public final AdEventListener listener;
    public final AdState state = new AdState();
    public final ShowTracker tracker = new ShowTracker();

    public AdEventRelay(Object ad, AdEventListener listener) {
        this.ad = ad;
        this.listener = listener;
    }
}
