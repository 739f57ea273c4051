/*
 * Connects the unified banner lifecycle to an MRAID banner controller. load passes the application
 * context, the banner params and callback, and the controller to MraidLoadStarter. Later calls run
 * the base class first and then the controller. In its MraidViewAdapter role the adapter launches
 * markup fetches on the shared IabFetchScope scope and wraps network params in MraidBannerAd
 * objects. The controller field is the only state, and it lives as long as the adapter.
 */
package com.appodeal.ads.adapters.iab.mraid.banner;

import tasks.LoadListener;

import app.listener.CallbackBridge;

import android.app.Activity;
import android.content.Context;

import com.appodeal.ads.AdUnitParams;
import com.appodeal.ads.adapters.iab.mraid.unified.MraidAd;
import com.appodeal.ads.adapters.iab.mraid.unified.MraidBannerAd;
import com.appodeal.ads.adapters.iab.mraid.unified.MraidBannerController;
import com.appodeal.ads.adapters.iab.mraid.unified.MraidNetworkParams;
import com.appodeal.ads.adapters.iab.mraid.unified.MraidViewAdapter;
import com.appodeal.ads.adapters.iab.unified.MarkupFetch;
import com.appodeal.ads.adapters.iab.utils.IabFetchScope;
import com.appodeal.ads.modules.common.internal.context.ContextProvider;
import com.appodeal.ads.LoaderBlock;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedBanner;
import com.appodeal.ads.unified.UnifiedBannerCallback;
import com.appodeal.ads.unified.UnifiedBannerParams;
import com.appodeal.ads.unified.UnifiedViewAdCallback;
import com.appodeal.ads.unified.UnifiedViewAdParams;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import factory.MraidLoadStarter;

/**
 * Banner adapter. Every lifecycle call goes to controller, which is built with this adapter, so
 * the adapter is also the MraidViewAdapter the controller works with.
 */
public final class MraidBannerAdapter extends UnifiedBanner implements MraidViewAdapter {

    /**
     * Built once per adapter and given this adapter, so load and every later lifecycle call reach
     * the same controller instance.
     */
    public final MraidBannerController controller = new MraidBannerController(this);

    @Override
    public final void load(ContextProvider contextProvider, UnifiedAdParams unifiedAdParams, AdUnitParams adUnitParams, com.appodeal.ads.unified.UnifiedAdCallback adCallback) {
        // Only the application context goes on, not the provider. The casts expect banner params,
        // MRAID network params and a banner callback; any other type throws ClassCastException.
        MraidLoadStarter.loadAd(contextProvider.getApplicationContext(), (UnifiedBannerParams) unifiedAdParams, (MraidNetworkParams) adUnitParams, (UnifiedBannerCallback) adCallback, this.controller);
    }

    @Override
    public final void onPrepareToShow(Activity activity, UnifiedAdParams unifiedAdParams) {
        // The base class handles the call before the controller does, the same order onClicked and
        // onFinished use.
        super.onPrepareToShow(activity, (UnifiedBannerParams) unifiedAdParams);
        this.controller.onPrepareToShow(activity, (UnifiedBannerParams) unifiedAdParams);
    }

    @Override
    public final void onClicked() {
        super.onClicked();
        this.controller.onClicked();
    }

    @Override
    public final void onFinished() {
        super.onFinished();
        this.controller.onFinished();
    }

    @Override
    public final void onDestroy() {
        // Only the controller's onDestroy runs here; the base implementation is not invoked,
        // unlike the other lifecycle calls.
        this.controller.onDestroy();
    }

    @Override
    public final void fetchAd(Context context, UnifiedAdParams unifiedAdParams, MraidNetworkParams mraidNetworkParams, UnifiedAdCallback unifiedAdCallback, String str) {
        // These casts narrow the generic params and callback to banner types for LoadListener; a
        // non-banner type throws ClassCastException.
        UnifiedBannerParams params = (UnifiedBannerParams) unifiedAdParams;
        UnifiedBannerCallback callback = (UnifiedBannerCallback) unifiedAdCallback;

        // The listener is given this adapter, the params and callback, with 23 and false passed as
        // they stand.
        LoadListener onAppSetIdCollected = new LoadListener(this, params, callback, 23, false);

        // str and the network params' requestData make up the request, and a CallbackBridge over
        // the same network params is its other handler.
        MarkupFetch fetch = new MarkupFetch(
                context,
                str,
                mraidNetworkParams.requestData,
                new CallbackBridge(mraidNetworkParams, 29),
                onAppSetIdCollected
        );
        // Starts the request on the scope held by IabFetchScope.scope. Nothing is returned, so the
        // outcome reaches the caller only through the listener.
        BuildersKt.launch((CoroutineScope) IabFetchScope.scope.getValue(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoaderBlock(fetch, null, 1));
    }

    @Override
    public final MraidAd createViewAd(UnifiedViewAdParams paramsAsUnified, MraidNetworkParams mraidNetworkParams, UnifiedViewAdCallback adViewCallbackAsUnified) {
        UnifiedBannerParams params = (UnifiedBannerParams) paramsAsUnified;
        UnifiedBannerCallback adViewCallback = (UnifiedBannerCallback) adViewCallbackAsUnified;

        // Unlike MraidMrecAd, the banner ad also receives the viewOptions held by the network
        // params.
        return new MraidBannerAd(adViewCallback, mraidNetworkParams, mraidNetworkParams.viewOptions);
    }
}
