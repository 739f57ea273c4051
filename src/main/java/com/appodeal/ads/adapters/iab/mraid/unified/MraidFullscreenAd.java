package com.appodeal.ads.adapters.iab.mraid.unified;

import mraid.MraidInterstitial;

/**
 * An MRAID full-screen ad: its interstitial once made, and the data settings it is made with.
 */
public final class MraidFullscreenAd {
    public MraidInterstitial c;
    public final DataSettings d;

    public MraidFullscreenAd(DataSettings d) {
        this.d = d;
    }
}
