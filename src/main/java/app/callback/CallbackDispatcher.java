/*
 * Passes a boolean result straight to the callback's execute, on the calling thread.
 */
package app.callback;

import app.view.ValueCallback;

/** Hands a one-shot receiver's result to its callback. */
public final class CallbackDispatcher {
    private CallbackDispatcher() {
    }

    public static void deliver(boolean result, ValueCallback callback) {
        callback.execute(result);
    }
}
