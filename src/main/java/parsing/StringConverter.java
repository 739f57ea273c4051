/*
 * Follows HTTP redirects by hand, one request per hop, and returns the last address it reached.
 */
package parsing;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

/**
 * Resolves a click URL to the address it finally leads to by following its HTTP redirects
 * (at most 10), so that a store or app link behind a tracking redirect opens directly. Runs on a
 * worker thread. On a network failure the last address reached is returned.
 */
public final class StringConverter {
    /**
     * Caps the number of requests, so a redirect loop always ends; after ten redirects the last
     * Location is returned without being requested.
     */
    private static final int MAX_REDIRECTS = 10;

    private StringConverter() {
    }

    public static String convert(String url) {
        String current = url;
        // The walk stops when the address is null or not http/https, so an app scheme ends it and
        // is returned as it is.
        for (int i = 0; i < MAX_REDIRECTS && current != null
                && (current.startsWith("http://") || current.startsWith("https://")); i++) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(current).openConnection();
                // Redirects are not followed automatically, so each hop's Location header can be
                // read here.
                connection.setInstanceFollowRedirects(false);
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                int code = connection.getResponseCode();
                String location = connection.getHeaderField("Location");
                // Any code outside 300..399, or a 3xx without Location, means this address is
                // final.
                if (code < 300 || code >= 400 || location == null) {
                    return current;
                }
                // Relative locations are resolved against the current address, so a Location
                // holding only a path keeps the current scheme and host.
                current = URI.create(current).resolve(location).toString();
            } catch (IOException | IllegalArgumentException e) {
                return current;
            } finally {
                // Each hop's connection is closed before the next one opens.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        return current;
    }
}
