package contexts;

import android.content.Context;
import android.content.ContextWrapper;

/** Stand-in for the Appodeal SDK's context helper: wraps a context for the SDK's own use. */
public final class ContextWrappers {
    private ContextWrappers() {
    }

    public static Context wrap(Context context) {
        return new ContextWrapper(context);
    }
}
