package app.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON helpers that never throw.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    /** Puts the value; a value JSON cannot hold is left out. */
    public static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
            // left out
        }
    }
}
