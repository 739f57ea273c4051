package com.appodeal.ads.unified;

import android.view.View;

import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData;

/** Stand-in for the ad SDK core (not served): events of an ad shown in a view. */
public interface UnifiedViewAdCallback extends UnifiedAdCallback {
    /** The ad is ready in view; data is null when the network gives no impression data. */
    void onAdLoaded(View view, ImpressionLevelData data);

    void onAdShown();
}
