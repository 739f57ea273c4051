package com.appodeal.ads.adapters.iab.mraid.unified;

import com.appodeal.ads.unified.UnifiedAdCallback;

/**
 * An MRAID ad object that reports to the SDK through its callback a.
 */
public class MraidAdObject {

    public final UnifiedAdCallback a;

    public MraidAdObject(UnifiedAdCallback a) {
        this.a = a;
    }
}
