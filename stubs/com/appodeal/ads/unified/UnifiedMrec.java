package com.appodeal.ads.unified;

/** Stand-in for the ad SDK core (not served): an MREC ad. */
public abstract class UnifiedMrec extends UnifiedAd {
}
