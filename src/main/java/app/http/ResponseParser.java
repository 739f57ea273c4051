/*
 * Turns a 200 response into the object delivered to the request.
 */
package app.http;

import java.io.IOException;
import java.net.HttpURLConnection;

public interface ResponseParser {
    Object parse(HttpURLConnection connection) throws IOException;
}
