/*
 * Runs background work for an HttpRequest. Kind 0 opens the connection and checks the cancelled
 * flag around the blocking status read. It then parses a 200 body, delivers null for 204, and
 * reports other codes or any exception as an ErrorResult through complete(false, ...). Other kinds
 * set that same flag, remove the queued load task and the pending result task, clear their fields,
 * and post a runnable to the main handler.
 */
package app.http;

import android.os.SystemClock;

import actions.RequestRunnable;

import app.exec.StringUtils;

import errors.HttpStatusException;

import io.ConnectionUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import task.BackgroundTask;
import task.DefaultTaskExecutor;
import task.TaskExecutor;

public final class LoadTask extends BackgroundTask {
    public final int kind;
    public final HttpRequest request;

    public LoadTask(HttpRequest request, int i) {
        this.kind = i;
        this.request = request;
    }

    // kind 0 performs the request, any other kind destroys it
    @Override
    public final void execute() {
        switch (this.kind) {
            case 0: {
                HttpRequest httpRequest = request;
                // Monotonic clock reading taken before connecting, so it is unaffected by
                // wall-clock changes.
                final long startTime = SystemClock.elapsedRealtime();
                final ElapsedTimeCallback onFinished = new ElapsedTimeCallback(1, startTime, httpRequest);
                Object responseData = null;
                HttpURLConnection connection = null;
                try {
                    // A template that yields a malformed URL throws here and is reported through
                    // the Throwable branch.
                    connection = httpRequest.openConnection(new URL(StringUtils.formatUrl(httpRequest.urlTemplate, (HashMap) httpRequest.params)));
                    AtomicBoolean atomicBoolean = httpRequest.cancelled;
                    // A request cancelled while connecting stops here without delivering anything.
                    if (atomicBoolean.get()) {
                        return;
                    }
                    int code = connection.getResponseCode();
                    // Checked again because getResponseCode blocks on the network, and
                    // cancellation may happen during that wait.
                    if (atomicBoolean.get()) {
                        return;
                    }
                    // Only 200 is parsed, and with no parser the request receives null data.
                    if (code == 200) {
                        ResponseParser responseParser = httpRequest.responseParser;
                        if (responseParser != null) {
                            responseData = responseParser.parse(connection);
                        }
                        onFinished.invoke();
                        httpRequest.deliver(responseData);
                        return;
                    }
                    // A 204 has no body, so null is delivered without parsing.
                    if (code == 204) {
                        onFinished.invoke();
                        httpRequest.deliver(null);
                        return;
                    }
                    // Any other status, for example 404, fails with the message "Server returned
                    // 404 code".
                    onFinished.invoke();
                    httpRequest.complete(false, new ErrorResult(new HttpStatusException("Server returned " + code + " code")));
                } catch (RequestDestroyedException e) {
                    // the request was destroyed meanwhile, nothing is reported
                } catch (Throwable e) {
                    // Covers IO errors, malformed URLs and parser exceptions, each wrapped as a
                    // failed result.
                    httpRequest.complete(false, new ErrorResult(e));
                } finally {
                    // Runs on every exit, including cancelled returns, and the connection may
                    // still be null if opening failed.
                    onFinished.invoke();
                    ConnectionUtils.release(connection);
                }
                return;
            }
            default: {
                HttpRequest httpRequest = this.request;
                // An already-cancelled request returns at once, so destroying twice does nothing
                // more.
                if (httpRequest.cancelled.get()) {
                    return;
                }
                // Setting the flag first makes a running kind 0 task stop at its next check.
                httpRequest.cancelled.set(true);
                LoadTask loadTask = httpRequest.loadTask;
                if (loadTask != null) {
                    // Drops the still-queued load task so it never starts.
                    HttpRequest.taskQueue.remove(loadTask);
                }
                httpRequest.loadTask = null;
                LoadTask result = httpRequest.result;
                // The pending result task is removed from the executor it was scheduled on before
                // both references are cleared.
                if (result != null) {
                    TaskExecutor callback = httpRequest.callback;
                    if (callback != null) {
                        ((DefaultTaskExecutor) callback).remove(result);
                    }
                }
                httpRequest.callback = null;
                httpRequest.result = null;
                HttpRequest.mainHandler.post(new RequestRunnable(httpRequest, 9));
                return;
            }
        }
    }
}
