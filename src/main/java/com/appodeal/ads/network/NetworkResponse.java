/*
 * The base type for server responses. Its private constructor lets only the nested classes extend
 * it, so JsonResult, which holds the HTTP status code and the parsed body, is the only kind.
 */
package com.appodeal.ads.network;

import org.json.JSONObject;

/**
 * A response of the SDK's server.
 */
public abstract class NetworkResponse {

    private NetworkResponse() {
    }

    /** A response whose body is a JSON object. */
    public static final class JsonResult extends NetworkResponse {

        public final int code;
        public final JSONObject json;

        public JsonResult(int code, JSONObject json) {
            this.code = code;
            this.json = json;
        }
    }
}
