package com.garsadex.app;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The app's interstitial: whether one is showing, and what runs when it closes or fails to show
 * (the interstitial callbacks reset both).
 */
public final class AdManager {
    public static boolean isShowingAd;
    public static Function0<Unit> onComplete;

    private AdManager() {
    }

    /**
     * Shows an interstitial over the activity, then runs the action. The ad SDK's show call is not
     * joined yet, so no interstitial can show and the action runs at once.
     */
    public static void showInterstitial(Activity activity, Function0<Unit> action) {
        if (isShowingAd) {
            return;
        }
        action.invoke();
    }
}
