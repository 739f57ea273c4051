/*
 * Static logcat helper: errors always go to Log.e, and other messages go to Log.d only while the
 * volatile enabled flag is on.
 */
package support;

import android.util.Log;

/**
 * The ad rendering log. Messages are written only while enabled; errors always.
 */
public final class RenderingLog {
    public static volatile boolean enabled;

    private RenderingLog() {
    }

    public static void log(String tag, String message, boolean isError) {
        if (isError) {
            Log.e(tag, message);
        } else if (enabled) {
            Log.d(tag, message);
        }
    }

    /** Formats the message with the arguments, when there are any, and logs it. */
    public static void log(String tag, String format, boolean isError, Object[] args) {
        // The check comes first, so String.format never runs for a message that would be dropped.
        if (!isError && !enabled) {
            return;
        }
        // Null or empty args log the format as it is, so a literal % needs no escaping.
        log(tag, args == null || args.length == 0 ? format : String.format(format, args), isError);
    }

    public static void logError(Throwable error) {
        // A null message is logged as the text null, with the stack trace attached.
        Log.e("Event", String.valueOf(error.getMessage()), error);
    }
}
