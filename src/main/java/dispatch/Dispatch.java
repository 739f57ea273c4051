/*
 * Static helpers that pass work to MainThread.post instead of running it on the calling thread.
 */
package dispatch;

import app.view.MainThread;
import app.view.ValueCallback;

/** Runs ad callbacks on the main thread. */
public final class Dispatch {
    private Dispatch() {
    }

    public static void post(Runnable action) {
        MainThread.post(action);
    }

    /** Hands the result to the callback on the main thread; a null callback gets nothing. */
    public static void deliver(Boolean result, ValueCallback callback) {
        if (callback == null) {
            return;
        }
        // The result is captured now and passed on later; a null Boolean is delivered unchanged.
        MainThread.post(() -> callback.execute(result));
    }
}
