/*
 * Immutable error value with two shared constants. Both factory methods reuse the unknown-error
 * code, 0, for every error they build.
 */
package errors;

/**
 * Error reported to the ad SDK's callbacks: a code, a message and the cause, if any.
 */
public class AdError {
    public static final AdError InternalUnknownError = new AdError(0, "Internal unknown error", null);
    public static final AdError NoFill = new AdError(1, "No fill", null);

    public final int code;
    public final String message;
    public final Throwable cause;

    public AdError(int code, String message, Throwable cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    public static AdError fromMessage(String message) {
        return new AdError(InternalUnknownError.code, message, null);
    }

    public static AdError fromThrowable(String message, Throwable cause) {
        // The cause's string form is appended; for example, "Load failed" with an IOException
        // saying "timeout" gives "Load failed: java.io.IOException: timeout".
        return new AdError(InternalUnknownError.code, message + ": " + cause, cause);
    }

    @Override
    public String toString() {
        // The cause is left out of the string form.
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
