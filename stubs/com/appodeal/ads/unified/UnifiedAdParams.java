package com.appodeal.ads.unified;

/** Stand-in for the ad SDK core (not served): what the core tells an adapter about the ad it wants. */
public interface UnifiedAdParams {
}
