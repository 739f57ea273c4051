package com.appodeal.ads.adapters.iab.vast.unified;

import com.appodeal.ads.unified.UnifiedAdCallback;

/**
 * A VAST ad object that reports to the SDK through its callback a.
 */
public class VastAdObject {

    public final UnifiedAdCallback a;

    public VastAdObject(UnifiedAdCallback a) {
        this.a = a;
    }
}
