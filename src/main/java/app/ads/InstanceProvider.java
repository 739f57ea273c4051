/*
 * Single-method supplier interface. Callers cast the Object that get returns to the type they
 * expect.
 */
package app.ads;

/**
 * Supplies one part of the consent SDK's component.
 */
public interface InstanceProvider {
    Object get();
}
