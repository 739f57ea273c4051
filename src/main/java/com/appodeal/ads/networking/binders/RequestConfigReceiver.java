/*
 * Mirrors a broadcast receiver's onReceive, so implementations get the context and the matching
 * intent on each call.
 */
package com.appodeal.ads.networking.binders;

import android.content.Context;
import android.content.Intent;

/**
 * One receiver of a request configuration: told each broadcast that matches the configuration's
 * intent filter.
 */
public interface RequestConfigReceiver {

    void onReceive(Context context, Intent intent);
}
