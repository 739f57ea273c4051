/*
 * Splits reading the application context from writing it: ad code calls getApplicationContext, and
 * the nested Synchronizer sets the context at start.
 */
package com.appodeal.ads.modules.common.internal.context;

import android.content.Context;

/** Gives the ad code the application context. */
public interface ContextProvider {
    Context getApplicationContext();

    /** Takes the application context when the SDK starts. */
    interface Synchronizer {
        void setApplicationContext(Context applicationContext);
    }
}
