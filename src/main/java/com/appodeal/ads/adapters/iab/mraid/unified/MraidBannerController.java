/*
 * Drives a view ad (banner or MREC) for the SDK core. loadAd has the adapter build the view ad
 * from markup already in hand and loads it at once, fetchAd hands the markup request to the
 * adapter, and onDestroy releases the ad. viewAd is the only state: it is set on each loadAd and
 * cleared on destroy, while the show, click and finish hooks do nothing.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import android.app.Activity;
import android.content.Context;

import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedViewAdCallback;
import com.appodeal.ads.unified.UnifiedViewAdParams;

/** The controller of an MRAID banner: keeps the view ad its adapter makes until onDestroy. */
public class MraidBannerController implements MraidController {
    public final MraidViewAdapter adapter;
    public MraidAd viewAd;

    public MraidBannerController(MraidViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void loadAd(Context context, UnifiedAdParams params, MraidNetworkParams networkParams, UnifiedAdCallback callback) {
        // The casts assume the core passes view-ad params and callbacks; loadAd with any other
        // types throws ClassCastException.
        viewAd = adapter.createViewAd((UnifiedViewAdParams) params, networkParams, (UnifiedViewAdCallback) callback);
        viewAd.load(context);
    }

    @Override
    public void fetchAd(Context context, UnifiedAdParams params, MraidNetworkParams networkParams, UnifiedAdCallback callback, String url) {
        adapter.fetchAd(context, params, networkParams, callback, url);
    }

    /** The view was made at load, so there is nothing to prepare. */
    public void onPrepareToShow(Activity activity, UnifiedViewAdParams params) {
    }

    /** The renderer reports clicks itself; the core's notice needs nothing more. */
    public void onClicked() {
    }

    /** An MRAID view has no end of its own to act on. */
    public void onFinished() {
    }

    public void onDestroy() {
        // The null check makes a second onDestroy, or one before any load, do nothing; clearing
        // viewAd keeps destroy from running twice on the same ad.
        if (viewAd != null) {
            viewAd.destroy();
            viewAd = null;
        }
    }
}
