package com.appodeal.ads.unified;

import android.app.Activity;

import com.appodeal.ads.AdUnitParams;
import com.appodeal.ads.modules.common.internal.context.ContextProvider;

/**
 * Stand-in for the ad SDK core (not served): an ad as the core drives it. The core calls load,
 * then onPrepareToShow before showing, onClicked and onFinished as it sees those events, and
 * onDestroy at the end. The lifecycle hooks do nothing unless an ad overrides them.
 */
public abstract class UnifiedAd {
    public abstract void load(ContextProvider contextProvider, UnifiedAdParams params, AdUnitParams adUnitParams, UnifiedAdCallback callback);

    public void onPrepareToShow(Activity activity, UnifiedAdParams params) {
    }

    public void onClicked() {
    }

    public void onFinished() {
    }

    public abstract void onDestroy();
}
