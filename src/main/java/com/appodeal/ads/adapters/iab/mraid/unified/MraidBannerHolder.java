/*
 * Pairs a banner's data settings, fixed at construction, with its MraidView, which stays null
 * until other code assigns it.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import mraid.MraidView;

/**
 * An MRAID banner: its view once made, and the data settings it is made with.
 */
public final class MraidBannerHolder {
    public MraidView view;
    public final DataSettings dataSettings;

    public MraidBannerHolder(DataSettings dataSettings) {
        this.dataSettings = dataSettings;
    }
}
