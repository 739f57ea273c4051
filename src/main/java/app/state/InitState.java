/*
 * Wraps a Context in SimpleContextProvider and records that in a shared flag.
 */
package app.state;

import android.content.Context;

import io.bidmachine.SimpleContextProvider;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Gives out the ad SDK's context provider; set once one was made.
 */
public final class InitState {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    private InitState() {
    }

    public static Object wrap(Context context) {
        // Set before the provider is built, so the flag is true even if construction throws.
        initialized.set(true);
        return new SimpleContextProvider(context);
    }
}
