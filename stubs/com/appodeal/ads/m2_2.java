package com.appodeal.ads;

import com.appodeal.ads.modules.common.internal.adtype.AdType;

/**
 * Stands in for the Appodeal SDK core's ad request of a full-screen ad type (not served).
 */
public class m2_2 extends H2_2 {

    public m2_2(AdType adType) {
        super(adType);
    }
}
