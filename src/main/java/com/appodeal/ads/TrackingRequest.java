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
 * A tracking request: a GET of the URL a with the headers b, sent on a background thread by u() with
 * c seconds to connect and to read. Failures are only logged.
 */
public final class TrackingRequest {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public final String a;
    public final Object b = new HashMap<String, String>();
    public final int c;

    public TrackingRequest(String url, int timeoutSeconds) {
        this.a = url;
        this.c = timeoutSeconds;
    }

    public void u() {
        EXECUTOR.execute(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(a).openConnection();
                connection.setConnectTimeout(c * 1000);
                connection.setReadTimeout(c * 1000);
                for (Map.Entry<String, String> header : ((Map<String, String>) b).entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                try (InputStream in = connection.getInputStream()) {
                    while (in.read() != -1) {
                        // the answer is not used
                    }
                }
                Log.log("Tracking", a, "sent (" + connection.getResponseCode() + ")");
            } catch (Throwable error) {
                Log.log(error);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }
}
