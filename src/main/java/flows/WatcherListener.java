/*
 * Single-method callback whose value is untyped, so listeners must cast it.
 */
package flows;

/**
 * A watcher of one state: told each new value of it.
 */
public interface WatcherListener {

    void onUpdate(Object value);
}
