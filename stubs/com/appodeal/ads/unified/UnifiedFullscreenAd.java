package com.appodeal.ads.unified;

import android.app.Activity;

/** Stand-in for the ad SDK core (not served): a fullscreen ad, which the core shows in an activity. */
public abstract class UnifiedFullscreenAd extends UnifiedAd {
    public abstract void show(Activity activity, UnifiedFullscreenAdCallback callback);
}
