/*
 * Returns the application context when there is one, and falls back to the given context when
 * getApplicationContext returns null.
 */
package app.context;

import android.content.Context;

/**
 * The context an ad's long-lived parts use: the application's, so no screen is kept alive.
 */
public final class ContextResolver {
    private ContextResolver() {
    }

    public static Context resolve(Context context) {
        Context application = context.getApplicationContext();
        return application != null ? application : context;
    }
}
