/*
 * Serves interstitials in one of two flows chosen by adType at construction: MRAID through a
 * MraidFullscreenController or VAST through a VastFullscreenController, held in delegate. Each
 * lifecycle method branches on adType and casts delegate to the matching controller, so the two
 * must agree for the object's whole life. The MRAID flow loads through MraidLoadStarter. The VAST
 * flow loads content it already has directly, or first fetches markup. The adapter also builds ads
 * for both controllers and launches markup fetches on the shared IabFetchScope scope.
 */
package com.appodeal.ads.adapters.iab.mraid.interstitial;

import tasks.LoadListener;

import app.listener.CallbackBridge;

import android.app.Activity;
import android.content.Context;

import com.appodeal.ads.AdUnitParams;
import com.appodeal.ads.adapters.iab.mraid.unified.MraidFullscreenAd;
import com.appodeal.ads.adapters.iab.mraid.unified.MraidFullscreenAdapter;
import com.appodeal.ads.adapters.iab.mraid.unified.MraidFullscreenController;
import com.appodeal.ads.adapters.iab.mraid.unified.MraidNetworkParams;
import com.appodeal.ads.adapters.iab.unified.AppSetIdSuccessListener;
import com.appodeal.ads.adapters.iab.unified.MarkupFetch;
import com.appodeal.ads.adapters.iab.utils.IabFetchScope;
import com.appodeal.ads.adapters.iab.vast.unified.VastAdFactory;
import com.appodeal.ads.adapters.iab.vast.unified.VastFullscreenAd;
import com.appodeal.ads.adapters.iab.vast.unified.VastFullscreenController;
import com.appodeal.ads.adapters.iab.vast.unified.VastNetworkParams;
import com.appodeal.ads.modules.common.internal.context.ContextProvider;
import com.appodeal.ads.LoaderBlock;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedFullscreenAd;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedFullscreenAdParams;
import com.appodeal.ads.unified.UnifiedInterstitial;
import com.appodeal.ads.unified.UnifiedInterstitialCallback;
import com.appodeal.ads.unified.UnifiedInterstitialParams;
import com.explorestack.iab.mraid.MraidActivity;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import factory.MraidLoadStarter;

import render.RenderType;

import util.ContentUtils;

/**
 * Serves as the MraidFullscreenAdapter for the MRAID controller and as the VastAdFactory for the
 * VAST controller; the constructor hands this to whichever controller it builds.
 */
public final class MraidInterstitialAdapter extends UnifiedInterstitial implements MraidFullscreenAdapter, VastAdFactory {

    /**
     * Fixed at construction and never replaced, so each cast in the methods below depends on the
     * pairing set up in the constructor.
     */
    public final UnifiedFullscreenAd delegate;
    // 0 selects the MRAID flow, 1 the VAST flow
    public final int adType;

    /**
     * Pass only 0 or 1. The constructor tests adType == 1, but the other methods test adType == 0.
     * Any other value pairs an MraidFullscreenController delegate with the VAST branches, and their casts to
     * VastFullscreenController throw.
     */
    public MraidInterstitialAdapter(int adType) {
        this.adType = adType;
        // Example: new MraidInterstitialAdapter(1) builds a VastFullscreenController and load
        // takes the else branch; new MraidInterstitialAdapter(0) builds a
        // MraidFullscreenController and every adType == 0 branch applies.
        this.delegate = adType == 1 ? new VastFullscreenController(this) : new MraidFullscreenController(this);
    }

    @Override
    public RenderType getRenderType() {
        // In the MRAID flow, show reads a render type through the controller's adapter and passes
        // it to MraidActivity.
        return RenderType.Static;
    }

    @Override
    public int getFormatId() {
        // The same format id for every instance, whichever flow adType selects.
        return 1;
    }

    @Override
    public final void load(ContextProvider contextProvider, UnifiedAdParams unifiedAdParams, AdUnitParams adUnitParams, com.appodeal.ads.unified.UnifiedAdCallback adCallback) {
        // MRAID flow. The delegate acts as the controller, so the load result lands in the
        // MraidFullscreenController.
        if (adType == 0) {
            // Only the application context is passed on; the cast of adUnitParams throws
            // ClassCastException unless the unit carries MRAID network params.
            MraidLoadStarter.loadAd(
                    contextProvider.getApplicationContext(),
                    (UnifiedInterstitialParams) unifiedAdParams,
                    (MraidNetworkParams) adUnitParams,
                    (UnifiedInterstitialCallback) adCallback,
                    (MraidFullscreenController) delegate
            );
        } else {
            // This cast succeeds only when adType was 1 at construction, since only then is
            // delegate a VastFullscreenController.
            VastFullscreenController vastController = (VastFullscreenController) delegate;
            // The VAST flow requires VastNetworkParams; any other unit params class throws
            // ClassCastException here.
            VastNetworkParams vastParams = (VastNetworkParams) adUnitParams;
            Context applicationContext = contextProvider.getApplicationContext();
            // When content is present the controller loads it at once. Otherwise markup is fetched
            // first from vastParams.source through the VastAdFactory role of the controller's
            // adapter.
            if (ContentUtils.hasContent(vastParams.content)) {
                vastController.loadAd(
                        applicationContext,
                        (UnifiedInterstitialParams) unifiedAdParams,
                        vastParams,
                        (UnifiedInterstitialCallback) adCallback
                );
            } else {
                ((VastAdFactory) vastController.adapter).fetchFullscreenAd(
                        applicationContext,
                        (UnifiedInterstitialParams) unifiedAdParams,
                        vastParams,
                        (UnifiedInterstitialCallback) adCallback,
                        vastParams.source
                );
            }
        }
    }

    @Override
    public void onPrepareToShow(Activity activity, UnifiedAdParams unifiedAdParams) {
        if (adType == 0) {
            // MRAID flow: base handling first, then the controller, the same order used in
            // onClicked and onFinished.
            super.onPrepareToShow(activity, (UnifiedInterstitialParams) unifiedAdParams);
            ((MraidFullscreenController) delegate).onPrepareToShow(activity, (UnifiedInterstitialParams) unifiedAdParams);
        } else {
            // The VAST flow hands the params to the base class uncast and involves no controller
            // at this step.
            super.onPrepareToShow(activity, unifiedAdParams);
        }
    }

    @Override
    public final void show(Activity activity, UnifiedFullscreenAdCallback fullscreenAdCallback) {
        if (adType == 0) {
            // This cast holds only for adType 0; the controller's inner controller is what
            // MraidActivity displays.
            MraidFullscreenController fullscreen = (MraidFullscreenController) delegate;
            // The render type comes from the controller's adapter, cast to MraidFullscreenAdapter,
            // rather than from this object directly.
            MraidActivity.show(activity, fullscreen.controller, ((MraidFullscreenAdapter) fullscreen.adapter).getRenderType());
        } else {
            ((VastFullscreenController) delegate).show(activity, (UnifiedInterstitialCallback) fullscreenAdCallback);
        }
    }

    @Override
    public final void onDestroy() {
        // Both branches release only the delegate; super.onDestroy runs in neither.
        if (adType == 0) {
            ((MraidFullscreenController) delegate).onDestroy();
        } else {
            ((VastFullscreenController) delegate).onDestroy();
        }
    }

    @Override
    public void onClicked() {
        if (adType == 0) {
            // super.onClicked runs in both branches; only the MRAID flow also notifies its
            // controller.
            super.onClicked();
            ((MraidFullscreenController) delegate).onClicked();
        } else {
            super.onClicked();
        }
    }

    @Override
    public void onFinished() {
        if (adType == 0) {
            // As in onClicked, the base call always runs and only the MRAID controller is told as
            // well.
            super.onFinished();
            ((MraidFullscreenController) delegate).onFinished();
        } else {
            super.onFinished();
        }
    }

    @Override
    public void fetchMraidAd(Context context, UnifiedAdParams unifiedAdParams, MraidNetworkParams mraidNetworkParams, UnifiedAdCallback unifiedAdCallback, String str) {
        // These casts narrow to interstitial types for LoadListener; a mismatched params or
        // callback type throws ClassCastException.
        UnifiedInterstitialParams params1 = (UnifiedInterstitialParams) unifiedAdParams;
        UnifiedInterstitialCallback callback1 = (UnifiedInterstitialCallback) unifiedAdCallback;

        // Follows the same pattern as the VAST fetch below but passes 24 where that one passes 27.
        LoadListener onAppSetIdCollected = new LoadListener(this, params1, callback1, 24, false);

        // The MRAID fetch pairs the request with a CallbackBridge over the network params, where
        // the VAST fetch uses an AppSetIdSuccessListener.
        MarkupFetch fetch = new MarkupFetch(
                context,
                str,
                mraidNetworkParams.requestData,
                new CallbackBridge(mraidNetworkParams, 29),
                onAppSetIdCollected
        );
        // The launch returns nothing to the caller; the result arrives only through the
        // LoadListener built above.
        BuildersKt.launch((CoroutineScope) IabFetchScope.scope.getValue(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoaderBlock(fetch, null, 1));
    }

    @Override
    public void fetchFullscreenAd(Context context, UnifiedFullscreenAdParams params, VastNetworkParams data, UnifiedFullscreenAdCallback callbackAsUnified, String message) {
        UnifiedInterstitialParams params1 = (UnifiedInterstitialParams) params;
        UnifiedInterstitialCallback callback1 = (UnifiedInterstitialCallback) callbackAsUnified;

        // The VAST fetch builds its listener from the same adapter, params and callback, with 27
        // and false.
        LoadListener onAppSetIdCollected = new LoadListener(this, params1, callback1, 27, false);

        // message is the markup source, which load fills from vastParams.source when the VAST
        // params carry no content.
        MarkupFetch fetch = new MarkupFetch(
                context,
                message,
                data.requestData,
                new AppSetIdSuccessListener(data, 1),
                onAppSetIdCollected
        );
        // Runs on the same shared scope as the MRAID fetch, so both flows report back only through
        // their listeners.
        BuildersKt.launch((CoroutineScope) IabFetchScope.scope.getValue(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoaderBlock(fetch, null, 1));
    }

    @Override
    public VastFullscreenAd createFullscreenAd(UnifiedFullscreenAdParams paramsAsUnified, VastNetworkParams vastNetworkParams, UnifiedFullscreenAdCallback adCallbackAsUnified) {
        // Casting to interstitial types throws ClassCastException if the controller passes objects
        // of another format.
        UnifiedInterstitialParams params = (UnifiedInterstitialParams) paramsAsUnified;
        UnifiedInterstitialCallback adCallback = (UnifiedInterstitialCallback) adCallbackAsUnified;

        // The VAST ad is built from the callback and the network params only.
        return new VastFullscreenAd(adCallback, vastNetworkParams);
    }

    @Override
    public MraidFullscreenAd createMraidFullscreenAd(Context context, UnifiedFullscreenAdParams paramsAsUnified, MraidNetworkParams mraidNetworkParams, UnifiedFullscreenAdCallback adCallbackAsUnified) {
        UnifiedInterstitialParams params = (UnifiedInterstitialParams) paramsAsUnified;
        UnifiedInterstitialCallback adCallback = (UnifiedInterstitialCallback) adCallbackAsUnified;

        // The MRAID fullscreen ad also takes the context, with 0 passed as its last argument as it
        // stands.
        return new MraidFullscreenAd(context, adCallback, mraidNetworkParams, 0);
    }
}
