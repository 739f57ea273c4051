package com.appodeal.ads;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Stands in for the Appodeal SDK core's holder of its load tracker (not served).
 */
public final class LoadTrackerHolder {

    public static final Lazy tracker = LazyKt.lazy(LoadTracker::new);

    private LoadTrackerHolder() {
    }
}
