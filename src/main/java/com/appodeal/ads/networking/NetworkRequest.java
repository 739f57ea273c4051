/*
 * An immutable pair of a server path and the JSON body sent to it, both set once in the
 * constructor.
 */
package com.appodeal.ads.networking;

import org.json.JSONObject;

/**
 * A request of the SDK to its server: the path it is sent to and its JSON body.
 */
public final class NetworkRequest {

    public final String path;
    public final JSONObject body;

    public NetworkRequest(String path, JSONObject body) {
        this.path = path;
        this.body = body;
    }
}
