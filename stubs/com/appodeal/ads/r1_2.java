package com.appodeal.ads;

import com.appodeal.ads.unified.UnifiedAd;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;

/**
 * Stands in for the Appodeal SDK core's ad object of a full-screen ad type (not served).
 */
public class r1_2 extends n2_2 {

    public r1_2(S_2 c, UnifiedAd f, UnifiedAdParams g_2, UnifiedAdCallback h) {
        super(c, f, g_2, h);
    }
}
