/*
 * Holds one untyped state object, fixed once constructed.
 */
package adapters;

/** Wraps a screen state for the views that show it. */
public final class StateAdapter {
    public final Object state;

    public StateAdapter(Object state) {
        this.state = state;
    }
}
