/*
 * Immutable pair of a name and a source. For name "layout" and source "view", toString gives
 * "layout (source - view)".
 */
package events;

/** A rendering event that triggers phase tasks: its name and the source that raised it. */
public final class Event {
    public final String name;
    public final String source;

    public Event(String name, String source) {
        this.name = name;
        this.source = source;
    }

    @Override
    public String toString() {
        return this.name + " (source - " + this.source + ")";
    }
}
