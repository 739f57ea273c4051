/*
 * Lets a native ad network report to the SDK: the loaded ad with its impression data, later
 * revenue reports, a load failure, clicks and expiry.
 */
package com.appodeal.ads.unified;

import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData;
import com.appodeal.ads.networking.LoadingError;

/**
 * What a native ad network tells the SDK about its native ad.
 */
public interface UnifiedNativeCallback extends UnifiedAdCallback {

    void onAdLoaded(UnifiedNativeAd nativeAd, ImpressionLevelData impressionLevelData);

    void onAdRevenueReceived(ImpressionLevelData impressionLevelData);

    void onAdLoadFailed(LoadingError loadingError);

    void onAdClicked();

    void onAdExpired();
}
