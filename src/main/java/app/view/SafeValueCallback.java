/*
 * execute passes the result to handle and sends any throwable to onError, a no-op by default;
 * errors that onError throws are dropped.
 */
package app.view;

public interface SafeValueCallback extends ValueCallback {
    void handle(Object result);

    @Override
    default void execute(Object result) {
        try {
            handle(result);
        } catch (Throwable t) {
            try {
                onError(t);
            } catch (Throwable ignored) {}
        }
    }

    default void onError(Throwable throwable) {}
}
