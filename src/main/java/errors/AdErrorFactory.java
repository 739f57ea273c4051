/*
 * Copies the network error's code and message into a new error, with no cause attached.
 */
package errors;

import network.NetworkError;

/**
 * Turns a failure of an HTML/MRAID ad into the SDK's error.
 */
public final class AdErrorFactory {
    private AdErrorFactory() {
    }

    public static AdError create(NetworkError error) {
        return new AdError(error.code, error.message, null);
    }
}
