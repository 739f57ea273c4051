/*
 * Callback interface that receives one untyped result object through execute.
 */
package app.view;

public interface ValueCallback {
    void execute(Object result);
}
