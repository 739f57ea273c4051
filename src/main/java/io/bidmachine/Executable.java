/*
 * Single-method action that takes an untyped value.
 */
package io.bidmachine;

/** An action run on one value. */
public interface Executable {
    void execute(Object value);
}
