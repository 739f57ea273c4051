/*
 * map keeps the fallback's code and substitutes the request error's message. toMap copies
 * broken-creative data into a Map<String, Object> of the type AdCallback.onBrokenCreativeEvent
 * takes.
 */
package mapping;

import creative.BrokenCreativeData;

import errors.AdError;

import java.util.HashMap;
import java.util.Map;

import model.AdRequestError;

/**
 * Turns the rendering ad's errors into the SDK's errors and event data.
 */
public final class AdErrorMapper {
    private AdErrorMapper() {
    }

    /** The fallback's code with the request error's message; the fallback itself without one. */
    public static AdError map(AdRequestError error, AdError fallback) {
        if (error == null) {
            return fallback;
        }
        // fallback must be non-null here. For example, error (5, "timeout") with a fallback of
        // code 2 gives code 2 and message "timeout".
        return new AdError(fallback.code, error.message, null);
    }

    public static Map<String, Object> toMap(BrokenCreativeData data) {
        // A new map on each call, holding only the keys "code" and "description".
        Map<String, Object> map = new HashMap<>();
        map.put("code", data.code);
        map.put("description", data.description);
        return map;
    }
}
