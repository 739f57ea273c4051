/*
 * Queues each URL open as a task on one background thread. The task receives the shared wrapper,
 * the context, the parsed URI, and a client that holds the same URI and the caller's callback.
 */
package dispatch;

import android.content.Context;
import android.net.Uri;

import app.tasks.ActionRunnable;
import app.tasks.CompatWrapper;
import app.view.ValueCallback;

import com.google.android.gms.internal.appset.MultiRoleClient;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Opens an ad's click-through URL off the main thread (ActionRunnable kind 1: resolve, then open
 * in the browser or the store) and reports TRUE or FALSE to the callback, after hitting the
 * link's fallback tracking URL when it opened (MultiRoleClient role 19).
 */
public final class UrlOpener {
    /** The owner of the open tasks. */
    public static final CompatWrapper wrapper = new CompatWrapper(0, false);

    /**
     * A single thread runs the opens one at a time, in submission order. Nothing in this class
     * shuts it down.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private UrlOpener() {
    }

    public static void open(Context context, String url, ValueCallback callback) {
        // Parsing happens on the caller's thread, before the task is queued.
        Uri uri = Uri.parse(url);
        executor.execute(new ActionRunnable(wrapper, context, uri, new MultiRoleClient(uri, callback), 1));
    }
}
