package com.appodeal.ads.adapters.iab.mraid.unified;

import android.content.Context;

import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedInterstitialCallback;
import com.explorestack.iab.mraid.MraidActivity;

/**
 * An MRAID fullscreen ad; role 0 is the interstitial. Its markup is in hand once made, so load
 * reports it ready; MraidActivity shows it and reports shown, clicked and closed.
 */
public final class MediaRequest extends ButtonClickListener implements MraidActivity.FullscreenAd {
    public final int role;

    public MediaRequest(Context context, UnifiedInterstitialCallback callback, MraidNetworkParams params, int role) {
        super(callback, params);
        this.role = role;
    }

    @Override
    public void load(Context context) {
        ((UnifiedFullscreenAdCallback) a).onAdLoaded(null);
    }

    @Override
    public void onAdShown() {
        ((UnifiedFullscreenAdCallback) a).onAdShown();
    }

    @Override
    public void onAdClosed() {
        ((UnifiedFullscreenAdCallback) a).onAdClosed();
    }
}
