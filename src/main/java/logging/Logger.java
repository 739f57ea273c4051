/*
 * A static-only helper. Locale.ENGLISH keeps a dot as the decimal separator on every device.
 */
package logging;

import android.util.Log;

import java.util.Locale;

/**
 * Tagged log of the rendering ad code. The message is a format filled with args, written at error
 * level when isError is set.
 */
public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String message, boolean isError, Object... args) {
        // With no args the message is logged as it stands, so a stray % cannot break it. For
        // example, ("%d ms", 5) gives "5 ms".
        String text = args != null && args.length > 0 ? String.format(Locale.ENGLISH, message, args) : message;
        if (isError) {
            Log.e(tag, text);
        } else {
            Log.d(tag, text);
        }
    }
}
