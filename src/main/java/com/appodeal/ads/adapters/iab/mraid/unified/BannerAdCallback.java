/*
 * The events an MRAID banner view reports, from loading with its view through to a click that
 * carries the link.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import android.view.View;

/**
 * Callback of a banner ad adapter.
 */
public interface BannerAdCallback {
    void onAdLoaded(View view);

    void onAdLoadFailed(AdapterError error);

    void onAdShown();

    void onAdShowFailed(AdapterError error);

    void onAdExpired();

    /** The ad was clicked on a link to url. */
    void onAdClicked(String url);
}
