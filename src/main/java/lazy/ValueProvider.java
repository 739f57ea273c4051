/*
 * A single-method interface; LazyValue wraps one to cache its first result.
 */
package lazy;

/**
 * Supplies one value on demand, e.g. a log message that is only built when it is written.
 */
public interface ValueProvider {
    Object get();
}
