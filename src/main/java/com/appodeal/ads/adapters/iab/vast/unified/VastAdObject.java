/*
 * Holds the SDK callback a VAST ad reports through; the field is final and set once by the
 * constructor.
 */
package com.appodeal.ads.adapters.iab.vast.unified;

import com.appodeal.ads.unified.UnifiedAdCallback;

/**
 * A VAST ad object that reports to the SDK through its callback.
 */
public class VastAdObject {

    public final UnifiedAdCallback callback;

    public VastAdObject(UnifiedAdCallback callback) {
        this.callback = callback;
    }
}
