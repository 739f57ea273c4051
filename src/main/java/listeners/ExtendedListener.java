/*
 * Implementers handle both onPhaseEvent from BaseListener and onExtendedPhaseEvent.
 */
package listeners;

/** A listener that also takes the extended phase notification. */
public interface ExtendedListener extends BaseListener {
    void onExtendedPhaseEvent();
}
