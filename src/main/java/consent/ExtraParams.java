/*
 * Thread-safe map of string extras: writers and readers lock the same map, and readers get a
 * read-only copy in insertion order.
 */
package consent;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Extra parameters the consent client adds to every consent request. */
public final class ExtraParams {
    private final Map<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        synchronized (this.params) {
            this.params.put(key, value);
        }
    }

    public Map<String, String> toMap() {
        synchronized (this.params) {
            // Because this is a copy, later puts never show up in a map that was already handed
            // out.
            return Collections.unmodifiableMap(new LinkedHashMap<>(this.params));
        }
    }
}
