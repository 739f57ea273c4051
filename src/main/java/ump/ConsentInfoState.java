/*
 * Holds what a consent update shares: the component, and a lock that guards the updatePending
 * flag.
 */
package ump;

import app.ads.AppComponent;

/**
 * The consent SDK's consent information: the component whose executor runs the updates and whose
 * preferences keep "consent_status", and whether an update was requested (read and written under lock).
 */
public final class ConsentInfoState {
    public final AppComponent component;
    public final Object lock = new Object();
    /**
     * This field is not volatile, so a thread sees another thread's write only when both hold
     * lock.
     */
    public boolean updatePending;

    public ConsentInfoState(AppComponent component) {
        this.component = component;
    }
}
