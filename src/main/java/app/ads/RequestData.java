/*
 * Wraps the consent server's parsed JSON answer, from which ResultBuilder reads its fields.
 */
package app.ads;

import org.json.JSONObject;

/**
 * The consent server's answer to a consent-info request.
 */
public final class RequestData {
    public final JSONObject body;

    public RequestData(JSONObject body) {
        this.body = body;
    }
}
