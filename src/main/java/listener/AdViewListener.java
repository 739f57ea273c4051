/*
 * Nine callbacks, one per event in a view's life. Each passes the view, and the two failure
 * callbacks also pass an AdRequestError with its code and message.
 */
package listener;

import model.AdRequestError;

/**
 * Callbacks of a rendering ad view. T is the view type the callbacks carry.
 */
public interface AdViewListener<T> {
    void onAdLoaded(T adView);

    void onAdFailedToLoad(T adView, AdRequestError error);

    void onAdImpression(T adView);

    void onAdClicked(T adView);

    void onAdExpanded(T adView);

    void onAdFailedToExpand(T adView, AdRequestError error);

    void onAdRewarded(T adView);

    void onAdExpired(T adView);

    void onAdClosed(T adView);
}
