package com.appodeal.ads.unified;

/** Stand-in for the ad SDK core (not served): parameters of a fullscreen ad. */
public interface UnifiedFullscreenAdParams extends UnifiedAdParams {
}
