package com.appodeal.ads.adapters.iab.mraid.unified;

/**
 * An MRAID banner: its view once made, and the data settings it is made with.
 */
public final class MraidBannerAd {
    public c2.v_2 b;
    public final DataSettings c;

    public MraidBannerAd(DataSettings c) {
        this.c = c;
    }
}
