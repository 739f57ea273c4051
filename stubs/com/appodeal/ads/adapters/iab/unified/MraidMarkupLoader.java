package com.appodeal.ads.adapters.iab.unified;

import android.os.Handler;
import android.os.Looper;

import com.appodeal.ads.adapters.iab.mraid.unified.MraidMarkupParams;

/**
 * Stands in for the IAB SDK's markup loader of an MRAID ad (not served): its handler takes
 * message 1 with the ad parameters that carry the loaded markup, and keeps them.
 */
public class MraidMarkupLoader {

    public volatile MraidMarkupParams loadedParams;

    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == 1) {
            loadedParams = (MraidMarkupParams) message.obj;
            return true;
        }
        return false;
    });
}
