/*
 * Static helpers that write to Android's log under the single tag "Appodeal": throwables at
 * warning level, and event lines at debug level formatted as "[tag] subject: event".
 */
package com.appodeal.ads.utils;

/**
 * The SDK's log: caught throwables as warnings, and event lines made of a tag, a subject and an event.
 */
public final class Log {

    private static final String TAG = "Appodeal";

    private Log() {
    }

    public static void log(Throwable throwable) {
        android.util.Log.w(TAG, throwable);
    }

    public static void log(String tag, String subject, String event) {
        android.util.Log.d(TAG, "[" + tag + "] " + subject + ": " + event);
    }
}
