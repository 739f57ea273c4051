/*
 * Carries one MRAID ad unit's values from the SDK core into the adapter as AdUnitParams: either
 * markup ready in content, or a url and requestData to fetch it with. Every field is final, so
 * fetched markup produces a new instance rather than a change to this one.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import com.appodeal.ads.AdUnitParams;
import com.appodeal.ads.RestrictedData;

/**
 * The network parameters of one MRAID ad unit. When content (the markup) is empty, the markup is
 * fetched from url, with requestData as the request body; the copy made then (CallbackBridge.onMarkupLoaded)
 * carries every other value over. viewOptions is the height in dp of a banner view, 0 for the
 * default height. e..i, k and l are the SDK core's own values of the ad unit, kept as given.
 */
public final class MraidNetworkParams implements AdUnitParams {
    public final RestrictedData restrictedData;
    public final String requestData;
    /**
     * Also used as the renderer's base URL when MraidFullscreenAd loads.
     */
    public final String url;
    public final String content;
    public final String e;
    public final String f;
    public final long g;
    public final boolean h;
    public final boolean i;
    /**
     * Only stored here; MraidBannerAd receives its height as a separate constructor argument.
     */
    public final int viewOptions;
    public final int k;
    public final int l;

    public MraidNetworkParams(RestrictedData restrictedData, String requestData, String url, String content, String e, String f,
                              long g, boolean h, boolean i, int viewOptions, int k, int l) {
        this.restrictedData = restrictedData;
        this.requestData = requestData;
        this.url = url;
        this.content = content;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.viewOptions = viewOptions;
        this.k = k;
        this.l = l;
    }
}
