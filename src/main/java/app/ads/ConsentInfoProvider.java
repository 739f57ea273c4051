/*
 * Builds one ump.ConsentInfoState for the given component on the first get call, then returns that
 * same instance on every later call.
 */
package app.ads;

/**
 * Supplies the one consent-info state of a component.
 */
public final class ConsentInfoProvider implements InstanceProvider {
    public final AppComponent component;
    private ump.ConsentInfoState state;

    public ConsentInfoProvider(AppComponent component) {
        this.component = component;
    }

    /**
     * Synchronized so that two threads calling get at once cannot each build their own state.
     */
    @Override
    public synchronized ump.ConsentInfoState get() {
        if (state == null) {
            state = new ump.ConsentInfoState(component);
        }
        return state;
    }
}
