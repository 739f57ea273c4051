package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.appodeal.ads.adapters.iab.mraid.banner.MraidBannerAdapter;
import com.appodeal.ads.adapters.iab.mraid.interstitial.MraidInterstitialAdapter;
import com.appodeal.ads.adapters.iab.mraid.mrec.MraidMrecAdapter;
import com.appodeal.ads.adapters.iab.mraid.unified.MraidNetworkParams;
import com.appodeal.ads.adapters.iab.utils.ClickData;
import com.appodeal.ads.adapters.iab.vast.unified.VastNetworkParams;
import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData;
import com.appodeal.ads.modules.common.internal.context.ContextProvider;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.unified.UnifiedAd;
import com.appodeal.ads.unified.UnifiedBannerCallback;
import com.appodeal.ads.unified.UnifiedBannerParams;
import com.appodeal.ads.unified.UnifiedInterstitialCallback;
import com.appodeal.ads.unified.UnifiedInterstitialParams;
import com.appodeal.ads.unified.UnifiedMrecCallback;
import com.appodeal.ads.unified.UnifiedMrecParams;

import app.ads.forwarder.AdEventForwarder;
import app.view.ViewUtils;
import errors.AdError;
import io.bidmachine.AdViewReadyListener;
import io.bidmachine.protobuf.rendering.Rendering;
import io.bidmachine.rendering.RenderingEngine;
import java.util.List;
import java.util.Map;
import listeners.AdCallback;
import model.EventType;
import model.PhaseTask;

import app.ads.AdLoadTask;
import app.tasks.ActionRunnable;

import com.appodeal.ads.modules.common.internal.context.ContextProvider;
import com.appodeal.ads.networking.LoadingError;

/**
 * Stand-in for the ad SDK's mediation core, which can't be had: the host that initializes the SDK's
 * parts and loads and shows ads through the bundled adapters, as the real core would.
 */
public final class MediationCore {

    private MediationCore() {
    }

    /** Initializes the SDK's parts, as the core does when the app starts it. */
    public static void initialize(Context context) {
        initializePlumbing(context);
        initializeConsent(context);
        loadInterstitial(context);
    }

    /** Activity tracking and breadcrumbs, sessions, response caches, service modules, advertising profile. */
    static void initializePlumbing(Context context) {
        CoreSteps.plumbing(context);
    }

    /** The IAB preference watcher, the consent-info update and the consent form. */
    static void initializeConsent(Context context) {
        CoreSteps.consent(context);
    }

    // ---- Interstitials, banners and MRECs through the IAB (MRAID/VAST) adapters ----

    /** Setting: the ad server's base URL; the ad units are its files (stand-in: adserver.AdServer). */
    public static final String AD_SERVER_PROPERTY = "appodeal.adserver.url";
    /** Setting: the interstitial's format, "mraid" (adapter adType 0, the default) or "vast" (adType 1). */
    public static final String INTERSTITIAL_TYPE_PROPERTY = "appodeal.interstitial.type";

    private static InterstitialCallbacks interstitialCallbacks;
    public static Interstitial interstitial;

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    /** Caches an interstitial in place of the one cached before, in the format the setting names. */
    public static void loadInterstitial(Context context) {
        if (interstitial != null) {
            interstitial.adapter.onDestroy();
        }
        int adType = "vast".equals(System.getProperty(INTERSTITIAL_TYPE_PROPERTY)) ? 1 : 0;
        interstitial = new Interstitial(context.getApplicationContext(), new MraidInterstitialAdapter(adType));
        String url = adServerUrl() + (adType == 0 ? "/interstitial.html" : "/interstitial.xml");
        interstitial.adapter.load(interstitial, interstitial,
                adType == 0 ? mraidUnit(url, 0) : new VastNetworkParams(null, url, null), interstitial);
    }

    public static boolean isInterstitialLoaded() {
        return interstitial != null && interstitial.loaded;
    }

    /** Shows the cached interstitial over the activity; with none cached the show fails at once. */
    public static void showInterstitial(Activity activity) {
        Interstitial ad = interstitial;
        if (ad == null || !ad.loaded || ad.shown) {
            if (interstitialCallbacks != null) {
                interstitialCallbacks.onInterstitialShowFailed();
            }
            return;
        }
        ad.shown = true;
        ad.adapter.onPrepareToShow(activity, ad);
        ad.adapter.show(activity, ad);
    }

    /** Loads a banner (or, with mrec, an MREC) from the ad server; its events go to callbacks. */
    public static ViewAd loadBanner(Context context, boolean mrec, BannerCallbacks callbacks) {
        ViewAd ad = new ViewAd(context.getApplicationContext(), mrec ? new MraidMrecAdapter() : new MraidBannerAdapter(), callbacks);
        ad.adapter.load(ad, ad, mraidUnit(adServerUrl() + (mrec ? "/mrec.html" : "/banner.html"), mrec ? 0 : 50), ad);
        return ad;
    }

    /**
     * Shows a loaded banner or MREC in the container, whose adapter then reports it shown; one not
     * loaded is not shown.
     */
    public static void showBanner(Activity activity, ViewAd ad, ViewGroup container) {
        if (ad.view == null) {
            return;
        }
        ad.adapter.onPrepareToShow(activity, ad);
        container.addView(ad.view);
    }

    /** Takes the banner or MREC off the screen and destroys it. */
    public static void destroyBanner(ViewAd ad) {
        if (ad.view != null) {
            ViewUtils.detachFromParent(ad.view);
            ad.view = null;
        }
        ad.adapter.onDestroy();
    }

    /**
     * Loads a banner of the bidding SDK (its rendering engine, a stand-in) from the ad server; the
     * banner's events reach the callbacks through the banner's relay (CompatWrapper) and the
     * adapter's forwarder (AdEventForwarder).
     */
    public static RenderingBanner loadRenderingBanner(Context context, Rendering rendering, Map<String, Map<EventType, List<PhaseTask>>> tasks, BannerCallbacks callbacks) {
        RenderingBanner ad = new RenderingBanner(callbacks);
        ad.engine = new RenderingEngine(context, new AdEventForwarder(ad, 0));
        ad.engine.load(adServerUrl() + "/banner.html", rendering, tasks);
        return ad;
    }

    static String adServerUrl() {
        return System.getProperty(AD_SERVER_PROPERTY, "http://127.0.0.1:8787");
    }

    /** An MRAID ad unit whose markup is fetched from url; heightDp sets a banner's height. */
    static MraidNetworkParams mraidUnit(String url, int heightDp) {
        return new MraidNetworkParams(new RestrictedData(false, null), null, url, null, null, null, 0L, false, false, heightDp, 0, 0);
    }

    /** Opens the page a click on an ad leads to. */
    static void openClick(Context context, ClickData click) {
        if (click != null && click.url != null) {
            ViewUtils.openUrl(context, click.url);
        }
    }

    /** The cached interstitial: its adapter, whose events the core tells the app's callbacks. */
    public static final class Interstitial implements UnifiedInterstitialCallback, UnifiedInterstitialParams, ContextProvider {
        public final Context context;
        public final MraidInterstitialAdapter adapter;
        public boolean loaded;
        public boolean shown;

        Interstitial(Context context, MraidInterstitialAdapter adapter) {
            this.context = context;
            this.adapter = adapter;
        }

        @Override
        public Context getApplicationContext() {
            return context;
        }

        @Override
        public void onAdLoaded(ImpressionLevelData data) {
            loaded = true;
            if (interstitialCallbacks != null) {
                interstitialCallbacks.onInterstitialLoaded(false);
            }
        }

        @Override
        public void onAdLoadFailed(LoadingError error) {
            if (interstitialCallbacks != null) {
                interstitialCallbacks.onInterstitialFailedToLoad();
            }
        }

        @Override
        public void onAdShown() {
            if (interstitialCallbacks != null) {
                interstitialCallbacks.onInterstitialShown();
            }
        }

        @Override
        public void onAdShowFailed(ShowError error) {
            loaded = false;
            if (interstitialCallbacks != null) {
                interstitialCallbacks.onInterstitialShowFailed();
            }
        }

        @Override
        public void onAdClicked() {
            adapter.onClicked();
            if (interstitialCallbacks != null) {
                interstitialCallbacks.onInterstitialClicked();
            }
        }

        @Override
        public void onAdClicked(ClickData click) {
            onAdClicked();
            openClick(context, click);
        }

        @Override
        public void onAdClosed() {
            loaded = false;
            adapter.onFinished();
            adapter.onDestroy();
            if (interstitialCallbacks != null) {
                interstitialCallbacks.onInterstitialClosed();
            }
        }

        @Override
        public void onAdExpired() {
            loaded = false;
            if (interstitialCallbacks != null) {
                interstitialCallbacks.onInterstitialExpired();
            }
        }

        @Override
        public void onAdRevenueReceived(ImpressionLevelData data) {
        }
    }

    /** A banner or MREC: its adapter and view, whose events the core tells the callbacks. */
    public static final class ViewAd implements UnifiedBannerCallback, UnifiedMrecCallback, UnifiedBannerParams, UnifiedMrecParams, ContextProvider {
        public final Context context;
        public final UnifiedAd adapter;
        public final BannerCallbacks callbacks;
        public View view;

        ViewAd(Context context, UnifiedAd adapter, BannerCallbacks callbacks) {
            this.context = context;
            this.adapter = adapter;
            this.callbacks = callbacks;
        }

        @Override
        public Context getApplicationContext() {
            return context;
        }

        @Override
        public void onAdLoaded(View view, ImpressionLevelData data) {
            this.view = view;
            callbacks.onBannerLoaded(view);
        }

        @Override
        public void onAdShown() {
            callbacks.onBannerShown();
        }

        @Override
        public void onAdLoadFailed(LoadingError error) {
            callbacks.onBannerFailedToLoad();
        }

        @Override
        public void onAdShowFailed(ShowError error) {
            callbacks.onBannerFailedToLoad();
        }

        @Override
        public void onAdClicked() {
            adapter.onClicked();
            callbacks.onBannerClicked();
        }

        @Override
        public void onAdClicked(ClickData click) {
            onAdClicked();
            openClick(context, click);
        }

        @Override
        public void onAdExpired() {
            callbacks.onBannerExpired();
        }

        @Override
        public void onAdRevenueReceived(ImpressionLevelData data) {
        }
    }

    /** A banner of the bidding SDK: the core's callback that the adapter's forwarder reports to. */
    public static final class RenderingBanner implements AdCallback, AdViewReadyListener {
        public final BannerCallbacks callbacks;
        public RenderingEngine engine;

        RenderingBanner(BannerCallbacks callbacks) {
            this.callbacks = callbacks;
        }

        @Override
        public void onAdViewReady(View view) {
            callbacks.onBannerLoaded(view);
        }

        @Override
        public void onAdShown() {
            callbacks.onBannerShown();
        }

        @Override
        public void onAdExpired() {
            callbacks.onBannerExpired();
        }

        @Override
        public void onAdClicked() {
            callbacks.onBannerClicked();
        }

        @Override
        public void onBrokenCreativeEvent(Map<String, Object> data) {
        }

        @Override
        public void onAdLoadFailed(AdError error) {
            callbacks.onBannerFailedToLoad();
        }

        @Override
        public void onAdShowFailed(AdError error) {
            callbacks.onBannerFailedToLoad();
        }
    }

    /**
     * Loads one ad unit as the core does: initializes the ad object's network (ActionRunnable kind 2),
     * then starts the load (AdLoadTask, whose follow-up runs the network load, ActionRunnable kind 3).
     * How the load ended is kept in the returned request by the ad type's request handler.
     */
    public static AdRequest loadAdUnit(Context context, AdTypeController adType, AdObject adObject, AdUnitParams params) {
        ContextProvider contextProvider = context::getApplicationContext;
        AdRequest request = new AdRequest(adType.adType);
        new ActionRunnable(contextProvider, request, adType, new AdNetworkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                new AdLoadTask(adType, contextProvider, params, adObject, request, 4).run();
            }

            @Override
            public void onInitializationFailed(LoadingError loadingError) {
                adType.requestHandler.onLoadFailed(request, adObject, loadingError);
            }
        }, 2).run();
        return request;
    }
}
