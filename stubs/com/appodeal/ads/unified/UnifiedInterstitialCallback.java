package com.appodeal.ads.unified;

/** Stand-in for the ad SDK core (not served): events of an interstitial. */
public interface UnifiedInterstitialCallback extends UnifiedFullscreenAdCallback {
}
