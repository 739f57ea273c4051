package com.appodeal.ads;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stands in for the Appodeal SDK core's ad-unit data (not served): the ad unit's id, whether its load
 * has started and when (ms).
 */
public class AdUnitData {

    public final String id;
    public final AtomicBoolean loadStarted = new AtomicBoolean();
    public volatile long loadStartTime;

    public AdUnitData(String id) {
        this.id = id;
    }
}
