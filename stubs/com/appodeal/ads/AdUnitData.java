package com.appodeal.ads;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stands in for the Appodeal SDK core's ad-unit data (not served): the ad unit's id c, whether its load
 * has started (r) and when (p, ms).
 */
public class AdUnitData {

    public final String c;
    public final AtomicBoolean r = new AtomicBoolean();
    public volatile long p;

    public AdUnitData(String c) {
        this.c = c;
    }
}
