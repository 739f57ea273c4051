/*
 * Checks ConfigStore's typed getters over its raw map. A boolean is accepted as Boolean or as text
 * in any case, an int is parsed from text or cut from a double (3.9 gives 3), a float is widened
 * from an int, and a number comes back as its text for a string. Input that can't be read falls
 * back to the caller's default for booleans, 0 for ints and null for floats and strings.
 */
package app.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Typed reads of the config store through its CompatWrapper(14) reader: typed values first, text as fallback. */
@RunWith(RobolectricTestRunner.class)
public class ConfigStoreTest {
    private final ConfigStore store = new ConfigStore(0);
    /**
     * This is the backing map the getters read, so the puts in each test are what they see; the
     * cast is unchecked.
     */
    private final Map<String, Object> values = (Map<String, Object>) store.data;

    private Float readFloat(String key) {
        // The raw value comes from lookup with a null default and goes through the handler as a
        // ValueReader, which gives null when it can't read it.
        return ((ValueReader) store.handler).readFloat(store.lookup(key, null));
    }

    @Test
    public void typedValuesAreReadAndTextIsParsed() {
        values.put("on", true);
        values.put("text-on", "TRUE");
        values.put("count", "42");
        values.put("big", 3.9d);
        values.put("ratio", 3);
        values.put("name", 12);
        assertTrue(store.getBoolean("on", false));
        assertTrue(store.getBoolean("text-on", false));
        assertEquals(42, store.getInt("count"));
        assertEquals(3, store.getInt("big"));
        assertEquals(3f, readFloat("ratio"), 0f);
        assertEquals("12", store.getString("name"));
    }

    @Test
    public void missingOrUnreadableValuesFallBack() {
        values.put("count", "many");
        values.put("on", 1);
        values.put("ratio", "x");
        assertTrue(store.getBoolean("missing", true));
        // A numeric 1 does not count as a boolean, so the caller's default is returned.
        assertTrue(store.getBoolean("on", true));
        assertEquals(0, store.getInt("count"));
        assertEquals(0, store.getInt("missing"));
        assertNull(readFloat("ratio"));
        assertNull(store.getString("missing"));
        store.reset();
        assertFalse(store.getBoolean("on", false));
    }
}
