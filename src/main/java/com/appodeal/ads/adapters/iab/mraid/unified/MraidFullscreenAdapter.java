/*
 * Supplies what MraidFullscreenController needs from the network adapter. That is the render type
 * passed to MraidActivity on show, a format id, the markup fetch for markup that must come from a
 * URL, and the factory that builds the MraidFullscreenAd at load.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import android.content.Context;

import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedFullscreenAdParams;

import render.RenderType;

/** An MRAID adapter of a fullscreen ad: how it renders, its format, and how it fetches and makes the ad. */
public interface MraidFullscreenAdapter {
    RenderType getRenderType();

    int getFormatId();

    void fetchMraidAd(Context context, UnifiedAdParams params, MraidNetworkParams networkParams, UnifiedAdCallback callback, String url);

    MraidFullscreenAd createMraidFullscreenAd(Context context, UnifiedFullscreenAdParams params, MraidNetworkParams networkParams, UnifiedFullscreenAdCallback callback);
}
