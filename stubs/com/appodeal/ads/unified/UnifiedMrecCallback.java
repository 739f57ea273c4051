package com.appodeal.ads.unified;

/** Stand-in for the ad SDK core (not served): events of an MREC. */
public interface UnifiedMrecCallback extends UnifiedViewAdCallback {
}
