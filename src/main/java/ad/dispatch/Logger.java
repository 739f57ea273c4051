/*
 * Sends all SDK logging to android.util.Log: debug, warn and error calls use the fixed tag, the
 * info call and the Reporter take the caller's tag. Every method goes through tagOf and text, so a
 * null tag falls back to TAG and a lazy message is turned into text only inside the call that
 * writes it.
 */
package ad.dispatch;

import android.util.Log;

import kotlin.jvm.functions.Function0;

import lazy.ValueProvider;

/**
 * Static log facade of the bundled ad code; everything goes to android.util.Log. A message may be
 * given lazily (a ValueProvider, a Kotlin Function0, or any object's toString()): it is only built
 * when it is written.
 */
public final class Logger {
    public static final String TAG = "AdSdk";

    /** Writes a throwable under the tag of the part that caught it. */
    public static final Reporter reporter = new Reporter();

    private Logger() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void log(Object tag, Object message) {
        Log.i(tagOf(tag), text(message));
    }

    public static void logMessage(Object message) {
        Log.d(TAG, text(message));
    }

    public static void logError(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void warn(Function0<String> message) {
        Log.w(TAG, text(message));
    }

    public static void error(Function0<String> message) {
        Log.e(TAG, text(message));
    }

    static String tagOf(Object tag) {
        // Null gives the default tag; any other object's toString() is used, so any object can
        // serve as a tag.
        return tag != null ? tag.toString() : TAG;
    }

    static String text(Object message) {
        if (message instanceof ValueProvider) {
            message = ((ValueProvider) message).get();
        } else if (message instanceof Function0) {
            message = ((Function0) message).invoke();
        }
        // String.valueOf turns a null message, or a provider that yields null, into the text
        // "null" rather than throwing.
        return String.valueOf(message);
    }

    /** Reports a throwable caught by a tagged part of the SDK. */
    public static final class Reporter {
        public void report(Object tag, Throwable throwable) {
            Log.e(tagOf(tag), String.valueOf(throwable), throwable);
        }
    }
}
