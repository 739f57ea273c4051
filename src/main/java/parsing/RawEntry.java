/*
 * Holds an entry's type code and its unparsed JSON text, both fixed at construction, for
 * ParsedEntry to parse.
 */
package parsing;

/** An entry as read: its type and its JSON text. */
public final class RawEntry {
    public final int type;
    public final String value;

    public RawEntry(int type, String value) {
        this.type = type;
        this.value = value;
    }
}
