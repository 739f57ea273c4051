package com.appodeal.ads.adapters.iab.vast.unified;

import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedInterstitialCallback;
import com.explorestack.iab.mraid.MraidActivity;

/**
 * A VAST fullscreen ad: the callback (a) it reports to and the video its VAST document names,
 * shown as a page that plays it.
 */
public final class VastFullscreenAd implements MraidActivity.FullscreenAd {
    public final UnifiedFullscreenAdCallback a;
    public final VastNetworkParams params;
    public String mediaUrl;

    public VastFullscreenAd(UnifiedInterstitialCallback callback, VastNetworkParams params) {
        this.a = callback;
        this.params = params;
    }

    @Override
    public String getMarkup() {
        return "<html><body style=\"margin:0;background:#000\"><video src=\"" + mediaUrl
                + "\" autoplay playsinline style=\"width:100%;height:100%\"></video></body></html>";
    }

    @Override
    public void onAdClicked() {
        a.onAdClicked();
    }

    @Override
    public void onAdShown() {
        a.onAdShown();
    }

    @Override
    public void onAdClosed() {
        a.onAdClosed();
    }
}
