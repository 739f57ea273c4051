/*
 * Holds one AppComponent reference, set once at construction.
 */
package app.ads;

public final class AppComponentHolder {
    public final AppComponent component;

    public AppComponentHolder(AppComponent component) {
        this.component = component;
    }
}
