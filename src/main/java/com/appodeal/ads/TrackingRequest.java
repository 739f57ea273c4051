/*
 * Each call to send queues one fire-and-forget GET on a shared executor. Sending does not change
 * the request object.
 */
package com.appodeal.ads;

import com.appodeal.ads.utils.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A tracking request: a GET of the URL with the headers, sent on a background thread by send() with
 * timeoutSeconds to connect and to read. Failures are only logged.
 */
public final class TrackingRequest {

    /**
     * A single thread, so queued requests go out one at a time in the order send was called.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public final String url;
    /**
     * Typed as Object, but it holds a HashMap from header names to values, which the send task
     * casts back.
     */
    public final Object headers = new HashMap<String, String>();
    public final int timeoutSeconds;

    public TrackingRequest(String url, int timeoutSeconds) {
        this.url = url;
        this.timeoutSeconds = timeoutSeconds;
    }

    public void send() {
        EXECUTOR.execute(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                // Seconds become milliseconds, so 10 gives 10000. A value of 0 means no timeout
                // for HttpURLConnection.
                connection.setConnectTimeout(timeoutSeconds * 1000);
                connection.setReadTimeout(timeoutSeconds * 1000);
                for (Map.Entry<String, String> header : ((Map<String, String>) headers).entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                // Reading the body to its end lets the request complete. An error status makes
                // getInputStream throw, which lands in the catch.
                try (InputStream in = connection.getInputStream()) {
                    while (in.read() != -1) {
                        // the answer is not used
                    }
                }
                Log.log("Tracking", url, "sent (" + connection.getResponseCode() + ")");
            } catch (Throwable error) {
                // Because Throwable is caught, no failure leaves the task.
                Log.log(error);
            } finally {
                // The connection is closed whether the request worked or not.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }
}
