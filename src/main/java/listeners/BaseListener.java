/*
 * One no-argument callback; ExtendedListener adds a second one on top of it.
 */
package listeners;

/** Receives the phase notification that every ad listener may take. */
public interface BaseListener {
    void onPhaseEvent();
}
