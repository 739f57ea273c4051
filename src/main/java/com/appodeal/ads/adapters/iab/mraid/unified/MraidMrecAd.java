/*
 * Loads an MREC's markup through loadView with a fixed height argument of 250, whatever the
 * network params' viewOptions holds.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import android.content.Context;

import com.appodeal.ads.unified.UnifiedMrecCallback;

/** An MRAID MREC: the markup in a view of the MREC height, 250 dp. */
public final class MraidMrecAd extends MraidAd {

    public MraidMrecAd(UnifiedMrecCallback callback, MraidNetworkParams params) {
        super(callback, params);
    }

    @Override
    public void load(Context context) {
        loadView(context, 250);
    }
}
