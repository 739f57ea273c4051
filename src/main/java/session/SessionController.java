/*
 * Holds a single replaceable, untyped listener field and nothing else.
 */
package session;

/** Owns the listener that hears about session changes. */
public class SessionController {
    public Object listener;
}
