package app.ads;

/**
 * Supplies one part that was made once.
 */
public final class ContextProvider2 implements InstanceProvider {
    public final Object instance;

    public ContextProvider2(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}
