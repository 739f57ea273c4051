/*
 * Converts arbitrary Java values into forms org.json accepts, recursing through containers, and
 * prefixes scheme-less strings with http to parse them as URIs.
 */
package app.view;

import android.net.Uri;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** JSON and URI helpers of ViewUtils. */
public final class Layout {
    private Layout() {
    }

    /**
     * A value as JSON holds it: maps become objects, collections and arrays become arrays, numbers,
     * strings and booleans stay as they are, anything else becomes its string.
     */
    public static Object toJsonValue(Object value) {
        if (value instanceof Map) {
            return ViewUtils.toJsonObject((Map) value);
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection) value) {
                array.put(toJsonValue(item));
            }
            return array;
        }
        // Reflection covers primitive arrays too, so int[]{1, 2} becomes [1,2] and a String[]
        // recurses per element.
        if (value != null && value.getClass().isArray()) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < Array.getLength(value); i++) {
                array.put(toJsonValue(Array.get(value, i)));
            }
            return array;
        }
        if (value == null || value instanceof Number || value instanceof String || value instanceof Boolean
                || value instanceof JSONObject || value instanceof JSONArray) {
            // JSONObject and JSONArray pass through as they are, since neither is a Map or
            // Collection.
            return value;
        }
        // Other types, such as Character or an enum, fall back to toString.
        return value.toString();
    }

    /** A URI for a string that names a host without its scheme, read as http. */
    public static Uri fixUri(String uriString) {
        return Uri.parse("http://" + uriString);
    }
}
