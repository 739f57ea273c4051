/*
 * Groups the HTTP request methods and the step that encodes a request body. ZipBase64 is a
 * stateless singleton that gzips a body in memory. It then returns the result as Base64 ASCII
 * bytes with no line breaks.
 */
package com.appodeal.ads.network;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * The SDK's HTTP vocabulary: request methods and the encoders a request body goes through.
 */
public final class HttpClient {

    private HttpClient() {
    }

    public enum Method {
        GET,
        POST
    }

    /** Turns a request body into the bytes that are sent. */
    public interface BodyEncoder {
        byte[] encode(byte[] body) throws IOException;
    }

    /** Gzips the body and sends it as Base64 text. */
    public static final class ZipBase64 implements BodyEncoder {

        public static final ZipBase64 INSTANCE = new ZipBase64();

        private ZipBase64() {
        }

        @Override
        public byte[] encode(byte[] body) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Leaving the try block closes the gzip stream, which writes the gzip trailer; reading
            // the bytes inside the block would give an incomplete stream.
            try (GZIPOutputStream zip = new GZIPOutputStream(bytes)) {
                zip.write(body);
            }
            // NO_WRAP keeps the output on one line instead of breaking it every 76 characters.
            return Base64.encode(bytes.toByteArray(), Base64.NO_WRAP);
        }
    }
}
