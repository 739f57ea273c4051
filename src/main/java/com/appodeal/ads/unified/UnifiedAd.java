package com.appodeal.ads.unified;

import com.appodeal.ads.AdUnitParams;
import com.appodeal.ads.modules.common.internal.context.ContextProvider;

/**
 * An ad network's ad of one ad type as the SDK drives it: load starts loading it and reports to the
 * callback.
 */
public interface UnifiedAd {

    void load(ContextProvider contextProvider, UnifiedAdParams adParams, AdUnitParams adUnitParams,
            UnifiedAdCallback callback) throws Exception;
}
