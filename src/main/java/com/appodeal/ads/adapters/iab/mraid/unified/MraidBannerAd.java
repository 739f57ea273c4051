/*
 * Loads a banner's MRAID markup into a view, passing the viewOptions value given at construction
 * to loadView as the height.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import android.content.Context;

import com.appodeal.ads.unified.UnifiedBannerCallback;

/** An MRAID banner: the markup in a view of the banner height (viewOptions, dp). */
public final class MraidBannerAd extends MraidAd {
    /**
     * Passed unchanged to loadView on every load; nothing here checks it or replaces it with a
     * default.
     */
    public final int viewOptions;

    public MraidBannerAd(UnifiedBannerCallback callback, MraidNetworkParams params, int viewOptions) {
        super(callback, params);
        this.viewOptions = viewOptions;
    }

    @Override
    public void load(Context context) {
        loadView(context, viewOptions);
    }
}
