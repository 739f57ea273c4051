/*
 * Both methods take the same context, ad params, network params and callback. fetchAd also takes
 * the URL to request markup from, and the implementations here forward it to their adapter.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import android.content.Context;

import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;

/**
 * The controller an MRAID adapter drives its ad through. loadAd makes the ad object from markup
 * in hand and loads it; fetchAd has the adapter fetch the markup from url first (the fetched
 * parameters come back to loadAd through tasks.LoadListener).
 */
public interface MraidController {
    void loadAd(Context context, UnifiedAdParams params, MraidNetworkParams networkParams, UnifiedAdCallback callback);

    void fetchAd(Context context, UnifiedAdParams params, MraidNetworkParams networkParams, UnifiedAdCallback callback, String url);
}
