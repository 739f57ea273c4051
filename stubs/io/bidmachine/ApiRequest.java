package io.bidmachine;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import ad.dispatch.AdUtils;
import dispatch.ApiRequestCallback;
import errors.AdError;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for the bidding SDK core's HTTP request (the SDK core is not served): POSTs a JSON body
 * to a server (stand-ins on 127.0.0.1) on a background thread, and gives the parsed answer to the
 * callback's onSuccess, or an AdError to its onError. An empty answer (HTTP 204) is a no-fill.
 */
public final class ApiRequest {

    private ApiRequest() {
    }

    /** Builder of one request. */
    public static final class Builder {
        public String url;
        public String body = "{}";
        public Function1 parser;
        public ApiRequestCallback callback;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setParser(Function1 parser) {
            this.parser = parser;
            return this;
        }

        public Builder setCallback(ApiRequestCallback callback) {
            this.callback = callback;
            return this;
        }

        public void request() {
            AdUtils.runOnBackground(this::send);
        }

        void send() {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                int code = connection.getResponseCode();
                if (code == 204) {
                    callback.onError(AdError.NoFill);
                    return;
                }
                if (code / 100 != 2) {
                    throw new java.io.IOException("HTTP " + code + " from " + url);
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[4096];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        bytes.write(buffer, 0, read);
                    }
                }
                Object result = parser.invoke(bytes.toString("UTF-8"));
                callback.onSuccess(result);
            } catch (Throwable t) {
                callback.onError(AdError.fromThrowable("Request to " + url + " failed", t));
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }
}
