package com.appodeal.ads.unified;

/** Stand-in for the ad SDK core (not served): parameters of an ad shown in a view. */
public interface UnifiedViewAdParams extends UnifiedAdParams {
}
