/*
 * Provides the VAST side with two steps: fetchFullscreenAd requests the VAST document from a URL,
 * and createFullscreenAd builds the VastFullscreenAd from params and a callback.
 */
package com.appodeal.ads.adapters.iab.vast.unified;

import android.content.Context;

import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedFullscreenAdParams;

/** A VAST adapter: fetches the VAST document and makes the fullscreen ad. */
public interface VastAdFactory {
    void fetchFullscreenAd(Context context, UnifiedFullscreenAdParams params, VastNetworkParams networkParams, UnifiedFullscreenAdCallback callback, String url);

    VastFullscreenAd createFullscreenAd(UnifiedFullscreenAdParams params, VastNetworkParams networkParams, UnifiedFullscreenAdCallback callback);
}
