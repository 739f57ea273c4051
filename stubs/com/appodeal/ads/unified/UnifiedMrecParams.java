package com.appodeal.ads.unified;

/** Stand-in for the ad SDK core (not served): parameters of an MREC. */
public interface UnifiedMrecParams extends UnifiedViewAdParams {
}
