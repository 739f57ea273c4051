/*
 * Delivers one boolean outcome to a ValueCallback when run; run passes result boxed as a Boolean
 * whatever kind holds.
 */
package app.tasks;

import app.view.ValueCallback;

/**
 * Hands a URL-open outcome to its callback; posted to the main thread by ActionRunnable kind 1
 * and SwitchTaskRunnable task 14. Kind 4 delivers the flag as a Boolean.
 */
public final class ResultRunnable implements Runnable {
    public final ValueCallback callback;
    public final boolean result;
    public final int kind;

    public ResultRunnable(ValueCallback callback, boolean result, int kind) {
        this.callback = callback;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A missing callback means nobody waits for the outcome.
        if (callback != null) {
            // Boolean.valueOf reuses the shared TRUE and FALSE instances.
            callback.execute(Boolean.valueOf(result));
        }
    }
}
