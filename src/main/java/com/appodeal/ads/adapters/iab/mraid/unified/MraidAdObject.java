/*
 * Holds the SDK callback an MRAID ad reports through; the field is final and set once by the
 * constructor.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import com.appodeal.ads.unified.UnifiedAdCallback;

/**
 * An MRAID ad object that reports to the SDK through its callback.
 */
public class MraidAdObject {

    public final UnifiedAdCallback callback;

    public MraidAdObject(UnifiedAdCallback callback) {
        this.callback = callback;
    }
}
