/*
 * Wraps one AppComponent so it can be handed to a Provider slot through setHolder.
 */
package app.ads;

/**
 * A component held in a provider slot of the consent SDK.
 */
public final class ComponentEntry {
    public final AppComponent component;

    public ComponentEntry(AppComponent component) {
        this.component = component;
    }
}
