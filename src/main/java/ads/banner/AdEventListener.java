/*
 * Declares the callbacks a banner ad view reports, from loading and rendering through visibility,
 * impression, clicks, expiry, broken creatives, failures and dialog requests, each receiving the
 * view it concerns.
 */
package ads.banner;

import creative.BrokenCreativeData;

import model.AdRequestError;
import model.DialogOptions;

/**
 * Events of a banner ad view; T is the view type they carry.
 */
public interface AdEventListener<T> {
    void onAdLoaded(T adView);

    void onAdShownView(T adView);

    void onAdExpiredView(T adView);

    void onAdClickedView(T adView);

    void onBrokenCreative(T adView, BrokenCreativeData data);

    void onAdRendered(T adView);

    void onAdLoadFailedNoFill(T adView, AdRequestError error);

    void onAdVisible(T adView);

    void onAdImpression(T adView);

    void onAdShowFailedInternal(T adView, AdRequestError error);

    void onAdShowDialogFromView(T adView, DialogOptions options);
}
