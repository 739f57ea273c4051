/*
 * Exposes a VAST ad to MraidActivity as a FullscreenAd. The markup it shows is the VAST document
 * in params.content, shown and closed go straight to the callback, and clicks go to a
 * MultiRoleClient built with this ad. mediaUrl, clickUrl and tracker are mutable and start null;
 * no code in this class assigns them.
 */
package com.appodeal.ads.adapters.iab.vast.unified;

import app.adview.VideoAdTracker;
import com.appodeal.ads.adapters.iab.utils.ClickListener;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedInterstitialCallback;
import com.explorestack.iab.mraid.MraidActivity;
import com.google.android.gms.internal.appset.MultiRoleClient;

/**
 * A VAST fullscreen ad: the callback it reports to, which the IAB click relay (MultiRoleClient, its VAST
 * role) tells of each click, the video its VAST document names with the page a click opens, and
 * the measurement of its playback (tracker).
 */
public final class VastFullscreenAd implements MraidActivity.FullscreenAd {
    public final UnifiedFullscreenAdCallback callback;
    public final VastNetworkParams params;
    /**
     * Built once per ad, so getClickListener returns the same listener every time; the literal 28
     * is passed as given.
     */
    public final ClickListener clickListener = new MultiRoleClient(this, 28);
    public String mediaUrl;
    public String clickUrl;
    public VideoAdTracker tracker;

    public VastFullscreenAd(UnifiedInterstitialCallback callback, VastNetworkParams params) {
        this.callback = callback;
        this.params = params;
    }

    /** The VAST document. */
    @Override
    public String getMarkup() {
        return params.content;
    }

    @Override
    public ClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public void onAdShown() {
        callback.onAdShown();
    }

    @Override
    public void onAdClosed() {
        callback.onAdClosed();
    }
}
