package app.view;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineDispatcher;


public final class DefaultsProvider extends Lambda implements Function0 {

    public static final DefaultsProvider primary = new DefaultsProvider(0, 0);
    public static final DefaultsProvider secondary = new DefaultsProvider(0, 1);
    public static final DefaultsProvider tertiary = new DefaultsProvider(0, 2);

    public final int kind;

    public DefaultsProvider(int id, int kind) {
        super(id);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kind 0 returns ButtonClickListener.dispatcher, kind 1 AreaView.dispatcher, and any other
        // kind Dispatchers.scheduler.
        switch (kind) {
            case 0: { // primary
                // Reading this static field makes sure Dispatchers is initialized before the other
                // dispatcher is returned.
                CoroutineDispatcher scheduler = Dispatchers.getDefault();
                return Dispatchers.getMain();
            }
            case 1: { // secondary
                CoroutineDispatcher scheduler = Dispatchers.getDefault();
                return Dispatchers.getIO();
            }
            default: { // tertiary
                return Dispatchers.getDefault();
            }
        }
    }
}
