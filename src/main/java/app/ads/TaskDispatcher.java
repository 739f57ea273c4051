/*
 * Posts each task to the wrapped Handler, so the tasks run later on that handler's looper thread,
 * in the order they were posted.
 */
package app.ads;

import android.os.Handler;

/**
 * Runs the consent SDK's callbacks on its handler's thread.
 */
public final class TaskDispatcher {
    public final Handler handler;

    public TaskDispatcher(Handler handler) {
        this.handler = handler;
    }

    public void dispatch(Runnable task) {
        handler.post(task);
    }
}
