/*
 * Single-method supplier; each result and its lifetime are left to the implementation.
 */
package inject;

/** Creates a component on demand. */
public interface Factory {
    Object create();
}
