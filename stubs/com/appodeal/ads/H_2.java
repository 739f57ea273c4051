package com.appodeal.ads;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Stands in for the Appodeal SDK core's holder of its load tracker (not served).
 */
public final class H_2 {

    public static final Lazy d = LazyKt.lazy(N1_2::new);

    private H_2() {
    }
}
