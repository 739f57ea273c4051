package app.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import task.DefaultTaskExecutor;
import task.TaskExecutor;

/**
 * One HTTP GET of the ad SDK: a URL template with its parameters, an optional response parser,
 * and the callback told of the outcome on the main thread. start() queues it, destroy() cancels
 * it; a destroyed request reports nothing more.
 */
public class HttpRequest {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final DefaultTaskExecutor taskQueue = new DefaultTaskExecutor(2);

    public final String urlTemplate;
    public final HashMap params;
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    public final ResponseParser responseParser;
    public final Callback resultCallback;
    public int timeoutMs = 10000;
    /** The perform step while it waits in taskQueue. */
    public volatile LoadTask loadTask;
    /** The perform step handed to another executor, and that executor. */
    public volatile LoadTask result;
    public volatile TaskExecutor callback;
    public volatile long elapsedMs = -1;

    public HttpRequest(String urlTemplate, HashMap params, ResponseParser responseParser, Callback resultCallback) {
        this.urlTemplate = urlTemplate;
        this.params = params;
        this.responseParser = responseParser;
        this.resultCallback = resultCallback;
    }

    /** Queues the request on the shared queue. */
    public void start() {
        LoadTask task = new LoadTask(this, 0);
        loadTask = task;
        taskQueue.execute(task);
    }

    /** Runs the request on the given executor. */
    public void start(TaskExecutor executor) {
        LoadTask task = new LoadTask(this, 0);
        result = task;
        callback = executor;
        executor.execute(task);
    }

    public void destroy() {
        new LoadTask(this, 1).execute();
    }

    public HttpURLConnection openConnection(URL url) throws IOException {
        if (cancelled.get()) {
            throw new RequestDestroyedException();
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        connection.setRequestMethod("GET");
        return connection;
    }

    /** Hands the parsed response (null for none) to the callback. */
    public void deliver(Object response) {
        mainHandler.post(() -> {
            if (!cancelled.get() && resultCallback != null) {
                resultCallback.onSuccess(this, response);
            }
        });
    }

    /** Ends the request; a failure carries its error. */
    public void complete(boolean success, ErrorResult error) {
        mainHandler.post(() -> {
            if (cancelled.get() || resultCallback == null) {
                return;
            }
            if (success) {
                resultCallback.onSuccess(this, null);
            } else {
                resultCallback.onFailure(this, error);
            }
        });
    }

    /** Outcome of a request, on the main thread. */
    public interface Callback {
        void onSuccess(HttpRequest request, Object response);

        void onFailure(HttpRequest request, ErrorResult error);

        void onDestroyed(HttpRequest request);
    }
}
