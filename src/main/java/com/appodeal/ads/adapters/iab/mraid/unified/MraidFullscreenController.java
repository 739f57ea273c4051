/*
 * Adapts an MRAID interstitial to the SDK's UnifiedFullscreenAd. load hands the application
 * context, the params and this controller to MraidLoadStarter. loadAd stores the fullscreen ad the
 * adapter builds in controller and loads it, and fetchAd forwards the URL request to the adapter.
 * show passes that stored ad and the adapter's render type to MraidActivity, so it depends on an
 * earlier loadAd, and onDestroy clears the reference.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import android.app.Activity;
import android.content.Context;

import com.appodeal.ads.AdUnitParams;
import com.appodeal.ads.modules.common.internal.context.ContextProvider;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedFullscreenAd;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedFullscreenAdParams;
import com.explorestack.iab.mraid.MraidActivity;

import factory.MraidLoadStarter;

/**
 * The MRAID interstitial that its adapter delegates to: controller is the fullscreen ad made at
 * load (null before), which MraidActivity shows.
 */
public final class MraidFullscreenController extends UnifiedFullscreenAd implements MraidController {
    public final MraidFullscreenAdapter adapter;
    public MraidFullscreenAd controller;

    public MraidFullscreenController(MraidFullscreenAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void load(ContextProvider contextProvider, UnifiedAdParams params, AdUnitParams adUnitParams, UnifiedAdCallback callback) {
        // The application context is passed, not an activity; adUnitParams is cast to
        // MraidNetworkParams, so any other params type throws ClassCastException.
        MraidLoadStarter.loadAd(contextProvider.getApplicationContext(), params, (MraidNetworkParams) adUnitParams, callback, this);
    }

    @Override
    public void loadAd(Context context, UnifiedAdParams params, MraidNetworkParams networkParams, UnifiedAdCallback callback) {
        // Replaces any earlier ad; the casts assume fullscreen params and a fullscreen callback.
        controller = adapter.createMraidFullscreenAd(context, (UnifiedFullscreenAdParams) params, networkParams, (UnifiedFullscreenAdCallback) callback);
        controller.load(context);
    }

    @Override
    public void fetchAd(Context context, UnifiedAdParams params, MraidNetworkParams networkParams, UnifiedAdCallback callback, String url) {
        adapter.fetchMraidAd(context, params, networkParams, callback, url);
    }

    @Override
    public void show(Activity activity, UnifiedFullscreenAdCallback callback) {
        // The callback argument is not passed on; the ad reports through the callback it was
        // created with.
        MraidActivity.show(activity, controller, adapter.getRenderType());
    }

    @Override
    public void onDestroy() {
        // Only drops the reference; no method on the ad is called.
        controller = null;
    }
}
