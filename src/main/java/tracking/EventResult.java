/*
 * Holds a single result text, fixed at construction.
 */
package tracking;

/** Outcome data attached to a tracked event when it finishes. */
public final class EventResult {
    public final String result;

    public EventResult(String result) {
        this.result = result;
    }
}
