/*
 * Reuses MraidBannerController unchanged, so an MREC loads, fetches and is destroyed exactly as a
 * banner is.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

/** The controller of an MRAID MREC: the same as the banner's. */
public final class MraidMrecController extends MraidBannerController {

    public MraidMrecController(MraidViewAdapter adapter) {
        super(adapter);
    }
}
