package com.appodeal.ads.unified;

import com.appodeal.ads.ShowError;
import com.appodeal.ads.adapters.iab.utils.ClickData;
import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData;
import com.appodeal.ads.networking.LoadingError;

/** Stand-in for the ad SDK core (not served): how an adapter reports an ad's events to the core. */
public interface UnifiedAdCallback {
    void onAdClicked();

    void onAdClicked(ClickData clickData);

    void onAdExpired();

    void onAdLoadFailed(LoadingError error);

    void onAdShowFailed(ShowError error);

    void onAdRevenueReceived(ImpressionLevelData data);
}
