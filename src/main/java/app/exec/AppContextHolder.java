package app.exec;

import android.content.Context;

/** Holds the application context, with which a config store registers its receiver. */
public final class AppContextHolder {
    public final Context context;

    public AppContextHolder(Context context) {
        this.context = context;
    }
}
