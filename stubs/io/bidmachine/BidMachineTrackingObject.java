package io.bidmachine;

import java.util.EnumMap;
import java.util.Map;

import ad.dispatch.Logger;
import errors.AdError;
import tracking.EventResult;

/**
 * Stand-in for the bidding SDK core's event tracker (its analytics server is not served): records
 * when a tracked event starts and logs how long it took when it finishes.
 */
public final class BidMachineTrackingObject {
    public final Map<TrackEventType, Long> startTimes = new EnumMap<>(TrackEventType.class);

    public void eventStart(TrackEventType type) {
        eventStart(type, null);
    }

    public synchronized void eventStart(TrackEventType type, Object params) {
        startTimes.put(type, System.currentTimeMillis());
    }

    public synchronized void eventFinish(TrackEventType type, AdsType adsType, EventResult result, AdError error) {
        Long start = startTimes.remove(type);
        long duration = start != null ? System.currentTimeMillis() - start : 0L;
        Logger.debug("Track " + type + (adsType != null ? " " + adsType.getName() : "") + " - " + duration
                + " ms" + (error != null ? ", error: " + error.message : ""));
    }
}
