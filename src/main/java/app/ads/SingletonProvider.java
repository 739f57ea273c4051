/*
 * Returns the same object, given at construction, on every get call, without building anything
 * when asked.
 */
package app.ads;

/**
 * Supplies one part that was made once.
 */
public final class SingletonProvider implements InstanceProvider {
    public final Object instance;

    public SingletonProvider(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}
