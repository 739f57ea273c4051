/*
 * Sends messages to Logcat at debug level under the UserMessagingPlatform tag.
 */
package ump;

import android.util.Log;

/** Debug log of the bundled consent SDK ("[UMP] ..." lines). */
public final class UmpLog {

    private UmpLog() {
    }

    public static void log(String message) {
        Log.d("UserMessagingPlatform", message);
    }
}
