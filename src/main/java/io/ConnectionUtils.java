/*
 * Holds a single static helper that closes an HTTP connection quietly.
 */
package io;

import java.net.HttpURLConnection;

/**
 * Connection helpers of the HTTP step.
 */
public final class ConnectionUtils {
    private ConnectionUtils() {
    }

    /** Disconnects the connection, if there is one, ignoring any failure. */
    public static void release(HttpURLConnection connection) {
        if (connection == null) {
            return;
        }
        // Every Throwable, including errors, is swallowed, so cleanup in a finally block cannot
        // hide the original failure.
        try {
            connection.disconnect();
        } catch (Throwable ignored) {
            // the connection is dropped either way
        }
    }
}
