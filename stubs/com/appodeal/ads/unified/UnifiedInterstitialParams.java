package com.appodeal.ads.unified;

/** Stand-in for the ad SDK core (not served): parameters of an interstitial. */
public interface UnifiedInterstitialParams extends UnifiedFullscreenAdParams {
}
