/*
 * Connects the unified MREC lifecycle to an MRAID MREC controller. load passes the application
 * context, the MREC params and callback, and the controller to MraidLoadStarter. Later calls run
 * the base class first, then the controller. In its MraidViewAdapter role the adapter launches
 * markup fetches on the shared IabFetchScope scope and builds MraidMrecAd objects from network
 * params. The controller field is the only state.
 */
package com.appodeal.ads.adapters.iab.mraid.mrec;

import tasks.LoadListener;

import app.listener.CallbackBridge;

import android.app.Activity;
import android.content.Context;

import com.appodeal.ads.AdUnitParams;
import com.appodeal.ads.adapters.iab.mraid.unified.MraidAd;
import com.appodeal.ads.adapters.iab.mraid.unified.MraidMrecAd;
import com.appodeal.ads.adapters.iab.mraid.unified.MraidMrecController;
import com.appodeal.ads.adapters.iab.mraid.unified.MraidNetworkParams;
import com.appodeal.ads.adapters.iab.mraid.unified.MraidViewAdapter;
import com.appodeal.ads.adapters.iab.unified.MarkupFetch;
import com.appodeal.ads.adapters.iab.utils.IabFetchScope;
import com.appodeal.ads.modules.common.internal.context.ContextProvider;
import com.appodeal.ads.LoaderBlock;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedMrec;
import com.appodeal.ads.unified.UnifiedMrecCallback;
import com.appodeal.ads.unified.UnifiedMrecParams;
import com.appodeal.ads.unified.UnifiedViewAdCallback;
import com.appodeal.ads.unified.UnifiedViewAdParams;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import factory.MraidLoadStarter;

/**
 * MREC adapter. Every lifecycle call goes to controller, which is built with this adapter, so the
 * adapter is also the MraidViewAdapter the controller works with.
 */
public final class MraidMrecAdapter extends UnifiedMrec implements MraidViewAdapter {

    /**
     * Built once per adapter and given this adapter, so load and every later lifecycle call reach
     * the same controller instance.
     */
    public final MraidMrecController controller = new MraidMrecController(this);

    @Override
    public final void load(ContextProvider contextProvider, UnifiedAdParams unifiedAdParams, AdUnitParams adUnitParams, UnifiedAdCallback adCallback) {
        // Only the application context is forwarded. The casts expect MREC params, MRAID network
        // params and an MREC callback, and throw ClassCastException otherwise.
        MraidLoadStarter.loadAd(contextProvider.getApplicationContext(), (UnifiedMrecParams) unifiedAdParams, (MraidNetworkParams) adUnitParams, (UnifiedMrecCallback) adCallback, this.controller);
    }

    @Override
    public final void onPrepareToShow(Activity activity, UnifiedAdParams unifiedAdParams) {
        // The base class handles the call before the controller does, matching onClicked and
        // onFinished.
        super.onPrepareToShow(activity, (UnifiedMrecParams) unifiedAdParams);
        this.controller.onPrepareToShow(activity, (UnifiedMrecParams) unifiedAdParams);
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
        // Only the controller's onDestroy runs; the base implementation is not invoked, unlike the
        // other lifecycle calls.
        this.controller.onDestroy();
    }

    @Override
    public final void fetchAd(Context context, UnifiedAdParams unifiedAdParams, MraidNetworkParams mraidNetworkParams, UnifiedAdCallback unifiedAdCallback, String str) {
        // These casts narrow the generic types to MREC params and callback for LoadListener; other
        // types throw ClassCastException.
        UnifiedMrecParams params = (UnifiedMrecParams) unifiedAdParams;
        UnifiedMrecCallback callback = (UnifiedMrecCallback) unifiedAdCallback;

        // Built like the banner adapter's listener, but with 25 where that one passes 23.
        LoadListener onAppSetIdCollected = new LoadListener(this, params, callback, 25, false);

        // The request combines str with the network params' requestData, and a CallbackBridge over
        // the same params is its other handler.
        MarkupFetch fetch = new MarkupFetch(
                context,
                str,
                mraidNetworkParams.requestData,
                new CallbackBridge(mraidNetworkParams, 29),
                onAppSetIdCollected
        );
        // Starts the request on the scope held by IabFetchScope.scope. The outcome reaches the caller
        // only through the listener.
        BuildersKt.launch((CoroutineScope) IabFetchScope.scope.getValue(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoaderBlock(fetch, null, 1));
    }

    @Override
    public final MraidAd createViewAd(UnifiedViewAdParams paramsAsUnified, MraidNetworkParams mraidNetworkParams, UnifiedViewAdCallback adViewCallbackAsUnified) {
        // These casts throw ClassCastException if the controller supplies params or a callback of
        // another format.
        UnifiedMrecParams params = (UnifiedMrecParams) paramsAsUnified;
        UnifiedMrecCallback adViewCallback = (UnifiedMrecCallback) adViewCallbackAsUnified;

        // Unlike MraidBannerAd, the MREC ad is built without the network params' viewOptions.
        return new MraidMrecAd(adViewCallback, mraidNetworkParams);
    }
}
