/*
 * A mutable settings bundle that pairs a fixed listener object with a replaceable BidonConfig.
 */
package com.appodeal.ads.bidon;

import com.appodeal.ads.adapters.iab.unified.AppSetIdSuccessListener;

public final class BidonSettings {

    public final AppSetIdSuccessListener iabConfig;
    /**
     * Not final, so a config with an endpoint can replace the default one, whose endpoint is null.
     */
    public BidonConfig config;

    public BidonSettings() {
        AppSetIdSuccessListener appSetIdSuccessListener = new AppSetIdSuccessListener(2);
        this.iabConfig = appSetIdSuccessListener;
        this.config = new BidonConfig();
    }
}
