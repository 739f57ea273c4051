/*
 * The events of a full-screen ad, from load through show, click and expiry to close.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

/**
 * Callback of a full-screen ad adapter.
 */
public interface FullscreenAdCallback {
    void onAdLoaded();

    void onAdLoadFailed(AdapterError error);

    void onAdShown();

    void onAdClicked();

    void onAdExpired();

    void onAdClosed();
}
