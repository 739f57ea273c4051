/*
 * An immutable message together with an optional cause.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

/**
 * Load or show error reported to an ad adapter's callback: a message and its cause.
 */
public final class AdapterError {
    public final String message;
    public final Throwable cause;

    public AdapterError(String message, Throwable cause) {
        this.message = message;
        this.cause = cause;
    }

    public static AdapterError of(String message, Throwable cause) {
        return new AdapterError(message, cause);
    }

    @Override
    public String toString() {
        // Without a cause, only the message is shown, such as "timeout". With a cause, it shows
        // the message, a colon and the cause's toString.
        return cause != null ? message + ": " + cause : message;
    }
}
