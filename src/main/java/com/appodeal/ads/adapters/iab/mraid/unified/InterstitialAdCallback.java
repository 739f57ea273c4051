package com.appodeal.ads.adapters.iab.mraid.unified;

/**
 * Callback of an interstitial ad adapter.
 */
public interface InterstitialAdCallback extends FullscreenAdCallback {
}
