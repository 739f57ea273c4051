/*
 * get() is synchronized, so concurrent first calls reach the provider only once.
 */
package lazy;

/**
 * Asks its provider once, on the first get(), and keeps the value.
 */
public final class LazyValue implements ValueProvider {
    private ValueProvider provider;
    private Object value;

    public LazyValue(ValueProvider provider) {
        this.provider = provider;
    }

    @Override
    public synchronized Object get() {
        // The dropped provider, not the value, marks the first call, so a null result is cached
        // too.
        if (provider != null) {
            value = provider.get();
            provider = null;
        }
        return value;
    }
}
