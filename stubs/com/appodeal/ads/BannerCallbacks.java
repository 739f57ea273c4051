package com.appodeal.ads;

import android.view.View;

/**
 * Stand-in for the ad SDK's public banner and MREC callbacks (the SDK core, which is not served,
 * calls them on each event of an ad shown in a view).
 */
public interface BannerCallbacks {
    /**
     * The stub's onBannerLoaded receives the ad's view, unlike Appodeal's BannerCallbacks, whose
     * onBannerLoaded takes the banner height and an isPrecache flag.
     */
    void onBannerLoaded(View view);

    void onBannerFailedToLoad();

    void onBannerShown();

    void onBannerClicked();

    void onBannerExpired();
}
