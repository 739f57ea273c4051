/*
 * Reads a response body through its one method, i, which may throw IOException.
 */
package network;

import java.io.IOException;
import java.net.HttpURLConnection;

/** Reads the whole body of an HTTP response as text. */
public interface ResponseBodyReader {
    String i(HttpURLConnection connection) throws IOException;
}
