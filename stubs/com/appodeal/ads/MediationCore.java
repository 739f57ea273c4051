package com.appodeal.ads;

import android.content.Context;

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
    }

    /**
     * Loads one ad unit as the core does: initializes the ad object's network (ActionRunnable kind 2),
     * then starts the load (AdLoadTask, whose follow-up runs the network load, ActionRunnable kind 3).
     * How the load ended is kept in the returned request by the ad type's request handler.
     */
    public static H2_2 loadAdUnit(Context context, v_2 adType, n2_2 adObject, AdUnitParams params) {
        ContextProvider contextProvider = context::getApplicationContext;
        H2_2 request = new H2_2(adType.f);
        new ActionRunnable(contextProvider, request, adType, new AdNetworkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                new AdLoadTask(adType, contextProvider, params, adObject, request, 4).run();
            }

            @Override
            public void onInitializationFailed(LoadingError loadingError) {
                adType.g_2.i(request, adObject, loadingError);
            }
        }, 2).run();
        return request;
    }
}
