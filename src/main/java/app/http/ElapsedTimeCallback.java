package app.http;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stores on the request how long it took, from the given start; only the first invoke counts.
 */
public final class ElapsedTimeCallback {
    public final int kind;
    public final long startRealtime;
    public final HttpRequest request;
    private final AtomicBoolean done = new AtomicBoolean();

    public ElapsedTimeCallback(int kind, long startRealtime, HttpRequest request) {
        this.kind = kind;
        this.startRealtime = startRealtime;
        this.request = request;
    }

    public void invoke() {
        if (done.compareAndSet(false, true)) {
            request.elapsedMs = SystemClock.elapsedRealtime() - startRealtime;
        }
    }
}
