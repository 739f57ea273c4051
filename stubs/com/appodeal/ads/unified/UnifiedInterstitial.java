package com.appodeal.ads.unified;

/** Stand-in for the ad SDK core (not served): an interstitial ad. */
public abstract class UnifiedInterstitial extends UnifiedFullscreenAd {
}
