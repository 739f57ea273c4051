package com.appodeal.ads.unified;

/** Stand-in for the ad SDK core (not served): a banner ad. */
public abstract class UnifiedBanner extends UnifiedAd {
}
