/*
 * Holds one Handler bound to the main looper, created when the class loads. Anything posted to it
 * runs on the main thread.
 */
package com.appodeal.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * The SDK's handler of the main thread.
 */
public final class MainThreadHandler {

    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadHandler() {
    }
}
