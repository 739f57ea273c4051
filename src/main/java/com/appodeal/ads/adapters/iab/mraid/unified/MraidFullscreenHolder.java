/*
 * Pairs a fullscreen ad's fixed data settings with its MraidInterstitial, which starts null and is
 * filled by whatever code is handed the holder.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import mraid.MraidInterstitial;

/**
 * An MRAID full-screen ad: its interstitial once made, and the data settings it is made with.
 */
public final class MraidFullscreenHolder {
    public MraidInterstitial interstitial;
    public final DataSettings dataSettings;

    public MraidFullscreenHolder(DataSettings dataSettings) {
        this.dataSettings = dataSettings;
    }
}
