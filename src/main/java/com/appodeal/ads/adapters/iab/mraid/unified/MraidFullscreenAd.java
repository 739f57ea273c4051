/*
 * Builds and relays an MRAID interstitial. load fills a renderer params object with the network
 * URL as base URL, then calls run on an AdLoadTask directly on the calling thread with the holder,
 * the markup and a Callback. The holder, created with this ad's data settings, is the state shared
 * between loading and showing. MraidActivity reads the loaded view from holder.interstitial, and
 * shown and closed go through that interstitial's view listener. The inner Callback turns every
 * renderer report into the matching UnifiedFullscreenAdCallback call.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import android.content.Context;

import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedInterstitialCallback;
import com.explorestack.iab.mraid.MraidActivity;

/**
 * An MRAID fullscreen ad; role 0 is the interstitial. Load hands its markup to the MRAID renderer's
 * interstitial (AdLoadTask kind 3, kept in holder), which reports loaded; MraidActivity shows its
 * loaded view and reports shown and closed, which the renderer's interstitial passes on to the
 * callback, as it does a click in that view.
 */
public final class MraidFullscreenAd extends MraidAd implements MraidActivity.FullscreenAd {
    public final int role;
    public final MraidFullscreenHolder holder;

    public MraidFullscreenAd(Context context, UnifiedInterstitialCallback callback, MraidNetworkParams params, int role) {
        super(callback, params);
        this.role = role;
        this.holder = new MraidFullscreenHolder(dataSettings());
    }

    @Override
    public void load(Context context) {
        // Only baseUrl is set; every other renderer field keeps its Java default (null, 0 or
        // false).
        MraidRendererParams rendererParams = new MraidRendererParams();
        rendererParams.baseUrl = params.url;
        // run() is called directly, so the task starts on this thread rather than a new one; the
        // literal 3 is passed as given.
        new app.ads.AdLoadTask(holder, rendererParams, context, new Callback(), params.content, 3).run();
    }

    @Override
    public mraid.AdHostView getLoadedView() {
        // Depends on holder.interstitial having been set, which no code in this class does itself.
        return holder.interstitial.view;
    }

    @Override
    public void onAdShown() {
        // Goes to the interstitial's view listener rather than straight to callback; onAdClosed
        // below takes the same route.
        holder.interstitial.viewListener.onShown();
    }

    @Override
    public void onAdClosed() {
        holder.interstitial.viewListener.onClose();
    }

    /** The renderer interstitial's reports, passed on to the adapter's callback. */
    final class Callback implements InterstitialAdCallback {
        /**
         * Passes null as the loaded object, so the core gets only the fact of loading.
         */
        @Override
        public void onAdLoaded() {
            ((UnifiedFullscreenAdCallback) callback).onAdLoaded(null);
        }

        /**
         * The AdapterError's details are dropped: every load failure becomes
         * LoadingError.InternalError.
         */
        @Override
        public void onAdLoadFailed(AdapterError error) {
            ((UnifiedFullscreenAdCallback) callback).onAdLoadFailed(LoadingError.InternalError);
        }

        @Override
        public void onAdShown() {
            ((UnifiedFullscreenAdCallback) callback).onAdShown();
        }

        @Override
        public void onAdClicked() {
            ((UnifiedFullscreenAdCallback) callback).onAdClicked();
        }

        @Override
        public void onAdExpired() {
            ((UnifiedFullscreenAdCallback) callback).onAdExpired();
        }

        @Override
        public void onAdClosed() {
            ((UnifiedFullscreenAdCallback) callback).onAdClosed();
        }
    }
}
