package internal;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the Appodeal SDK core's internal extensions: the SDK-initialized flag and the
 * lazily obtained SDK context for an app, which marks the SDK initialized.
 */
public final class AppodealInternExtKt {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    private AppodealInternExtKt() {
    }

    public static Object obtain(Context context) {
        initialized.set(true);
        return context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
