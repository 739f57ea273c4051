/*
 * Writes debug-level logcat lines for the MRAID code.
 */
package mraid;

import android.util.Log;

/** Log of the MRAID ad code: a tag and a format with its arguments. */
public final class MraidLogger {
    private MraidLogger() {
    }

    public static void log(String tag, String format, Object... args) {
        // With no arguments the format is logged as it is, so a literal % in a plain message never
        // reaches String.format.
        Log.d(tag, args.length == 0 ? format : String.format(format, args));
    }
}
