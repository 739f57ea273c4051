/*
 * Forwards actions to a Handler's queue; they run later on that handler's looper thread.
 */
package app.view;

import android.os.Handler;

/** Runs actions on a handler's thread. */
public final class HandlerExecutor {
    public final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    public void post(Runnable action) {
        handler.post(action);
    }
}
