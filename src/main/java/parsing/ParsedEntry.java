/*
 * Turns a RawEntry into its type plus a parsed JSONObject in the constructor, and throws
 * EntryFormatException when the text does not parse.
 */
package parsing;

import org.json.JSONException;
import org.json.JSONObject;

/** A raw entry with its JSON text parsed. */
public final class ParsedEntry {
    public final int type;
    public final JSONObject data;

    public ParsedEntry(RawEntry entry) throws EntryFormatException {
        this.type = entry.type;
        try {
            this.data = new JSONObject(entry.value);
        } catch (JSONException | NullPointerException e) {
            throw new EntryFormatException("Invalid entry of type " + entry.type, e);
        }
    }
}
