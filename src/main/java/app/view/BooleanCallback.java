/*
 * Callback interface that receives a single boolean result value.
 */
package app.view;

public interface BooleanCallback {
    void onResult(boolean value);
}
