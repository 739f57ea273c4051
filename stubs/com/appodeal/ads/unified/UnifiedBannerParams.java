package com.appodeal.ads.unified;

/** Stand-in for the ad SDK core (not served): parameters of a banner. */
public interface UnifiedBannerParams extends UnifiedViewAdParams {
}
