package com.garsadex.app;

import android.app.Activity;
import android.content.Context;

import com.appodeal.ads.MediationCore;
import com.appodeal.ads.regulator.usecases.ConsentUseCase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The app's interstitial: whether one is showing, and what runs when it closes or fails to show
 * (the interstitial callbacks, ConsentUseCase, reset both).
 */
public final class AdManager {
    public static boolean isShowingAd;
    public static Function0<Unit> onComplete;

    private AdManager() {
    }

    /** Starts the ad SDK with the app's interstitial callbacks; the SDK caches an interstitial. */
    public static void initialize(Context context) {
        MediationCore.setInterstitialCallbacks(new ConsentUseCase());
        MediationCore.initialize(context);
    }

    /**
     * Shows an interstitial over the activity; the action runs once it closes or fails to show.
     * While one is showing, another call does nothing.
     */
    public static void showInterstitial(Activity activity, Function0<Unit> action) {
        if (isShowingAd) {
            return;
        }
        isShowingAd = true;
        onComplete = action;
        MediationCore.showInterstitial(activity);
    }
}
