/*
 * Wraps one context: getApplicationContext delegates to it, and getActivity unwraps it layer by
 * layer, looking for an Activity.
 */
package io.bidmachine;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** ContextProvider over one context; finds the activity the context belongs to. */
public class SimpleContextProvider implements ContextProvider {
    public final Context context;

    public SimpleContextProvider(Context context) {
        this.context = context;
    }

    @Override
    public Context getApplicationContext() {
        return context.getApplicationContext();
    }

    /** The activity the context is, or wraps; null when there is none. */
    public Activity getActivity() {
        Context current = context;
        // Each wrapper is tested, then its base. The walk stops at the first context that is not a
        // wrapper, so an application context gives null.
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }
}
