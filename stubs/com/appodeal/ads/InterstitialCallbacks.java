package com.appodeal.ads;

/**
 * Stand-in for the ad SDK's public interstitial-callbacks interface (the SDK core, which is not
 * served, calls it on each interstitial event).
 */
public interface InterstitialCallbacks {
    void onInterstitialLoaded(boolean isPrecache);

    void onInterstitialFailedToLoad();

    void onInterstitialShown();

    void onInterstitialShowFailed();

    void onInterstitialClicked();

    void onInterstitialClosed();

    void onInterstitialExpired();
}
