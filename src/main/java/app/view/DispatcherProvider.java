/*
 * Three shared Function0 instances that each return one kotlinx Dispatchers value;
 * DispatcherHolderInit invokes them to fill DispatcherHolder's lazy fields.
 */
package app.view;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineDispatcher;


public final class DispatcherProvider extends Lambda implements Function0 {

    /**
     * primary has kind 0 (Main), secondary kind 1 (IO), tertiary kind 2 (Default).
     */
    public static final DispatcherProvider primary = new DispatcherProvider(0, 0);
    public static final DispatcherProvider secondary = new DispatcherProvider(0, 1);
    public static final DispatcherProvider tertiary = new DispatcherProvider(0, 2);

    public final int kind;

    public DispatcherProvider(int id, int kind) {
        // id is the Lambda arity, 0 for these no-argument functions.
        super(id);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kind 0 returns Dispatchers.Main, kind 1 Dispatchers.IO, and any other kind
        // Dispatchers.Default.
        switch (kind) {
            case 0: { // primary
                // Reading this static field makes sure Dispatchers is initialized before the other
                // dispatcher is returned.
                CoroutineDispatcher scheduler = Dispatchers.getDefault();
                return Dispatchers.getMain();
            }
            case 1: { // secondary
                // Same default read as in kind 0 before IO is returned.
                CoroutineDispatcher scheduler = Dispatchers.getDefault();
                return Dispatchers.getIO();
            }
            default: { // tertiary
                // Any kind other than 0 or 1, including 2, lands here.
                return Dispatchers.getDefault();
            }
        }
    }
}
