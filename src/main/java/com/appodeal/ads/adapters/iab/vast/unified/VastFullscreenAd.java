package com.appodeal.ads.adapters.iab.vast.unified;

import com.appodeal.ads.adapters.iab.utils.b_2;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedInterstitialCallback;
import com.explorestack.iab.mraid.MraidActivity;
import com.google.android.gms.internal.appset.e_2;

/**
 * A VAST fullscreen ad: the callback (a) it reports to, which the IAB click relay (e_2, its VAST
 * role) tells of each click, and the video its VAST document names with the page a click opens,
 * shown as a page that plays it.
 */
public final class VastFullscreenAd implements MraidActivity.FullscreenAd {
    public final UnifiedFullscreenAdCallback a;
    public final VastNetworkParams params;
    public final b_2 clickListener = new e_2(this, 28);
    public String mediaUrl;
    public String clickUrl;

    public VastFullscreenAd(UnifiedInterstitialCallback callback, VastNetworkParams params) {
        this.a = callback;
        this.params = params;
    }

    @Override
    public String getMarkup() {
        return "<html><body style=\"margin:0;background:#000\"><a href=\"" + clickUrl + "\"><video src=\"" + mediaUrl
                + "\" autoplay playsinline style=\"width:100%;height:100%\"></video></a></body></html>";
    }

    @Override
    public b_2 getClickListener() {
        return clickListener;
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
