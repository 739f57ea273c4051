/*
 * Holds a request and an event kind for later execution; when run, it reads the request's result
 * callback at that moment and reports only kind 9, so any other kind, or a missing callback, does
 * nothing.
 */
package actions;

import app.http.HttpRequest;

/**
 * Tells a request's callback, on the main thread, what happened to it. Kind 9: it was destroyed.
 */
public final class RequestRunnable implements Runnable {
    public final HttpRequest request;
    public final int kind;

    public RequestRunnable(HttpRequest request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        HttpRequest.Callback callback = request.resultCallback;
        if (callback != null && kind == 9) {
            callback.onDestroyed(request);
        }
    }
}
