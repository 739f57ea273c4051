/*
 * Fixed pair of a controller and a listener; this listener is kept apart from the controller's own
 * listener field, and the two may differ.
 */
package session;

/** Pairs a session controller with the listener it reports to. */
public final class SessionHandler {
    public final SessionController controller;
    public final Object listener;

    public SessionHandler(SessionController controller, Object listener) {
        this.controller = controller;
        this.listener = listener;
    }
}
