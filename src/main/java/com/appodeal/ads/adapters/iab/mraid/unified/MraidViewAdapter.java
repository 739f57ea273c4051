/*
 * Supplies MraidBannerController with the two steps it delegates: fetchAd when markup must be
 * requested from a URL, and createViewAd, whose MraidAd the controller then loads and later
 * destroys.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import android.content.Context;

import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedViewAdCallback;
import com.appodeal.ads.unified.UnifiedViewAdParams;

/** An MRAID adapter of an ad shown in a view (banner, MREC): fetches the markup and makes the view ad. */
public interface MraidViewAdapter {
    void fetchAd(Context context, UnifiedAdParams params, MraidNetworkParams networkParams, UnifiedAdCallback callback, String url);

    MraidAd createViewAd(UnifiedViewAdParams params, MraidNetworkParams networkParams, UnifiedViewAdCallback callback);
}
