/*
 * Forwards non-null Runnables to a shared HandlerExecutor built on a main-looper Handler; null
 * actions are ignored.
 */
package app.view;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThread {
    public static final HandlerExecutor poster = new HandlerExecutor(new Handler(Looper.getMainLooper()));

    public static final void post(Runnable action) {
        if (action == null) return;
        poster.post(action);
    }
}
