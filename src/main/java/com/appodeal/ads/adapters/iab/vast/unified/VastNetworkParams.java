/*
 * Carries a VAST ad unit's request data, source URL and document content, all final. A fetched
 * document yields a new instance: onMarkupLoaded builds one with the same request data and source.
 */
package com.appodeal.ads.adapters.iab.vast.unified;

import com.appodeal.ads.AdUnitParams;

/**
 * The network parameters of one VAST ad unit: the VAST document (content), or, when it is empty,
 * the URL it is fetched from (source) with requestData as the request body.
 */
public final class VastNetworkParams implements AdUnitParams {
    public final String requestData;
    public final String source;
    public final String content;

    public VastNetworkParams(String requestData, String source, String content) {
        this.requestData = requestData;
        this.source = source;
        this.content = content;
    }
}
