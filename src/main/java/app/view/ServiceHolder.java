package app.view;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlin.Lazy;

import kotlin.LazyKt;

public final class ServiceHolder {
    public static final ServiceHolder INSTANCE = new ServiceHolder();

    /**
     * Provider kinds 2 and 1 supply the primary and secondary defaults.
     */
    public final Lazy primaryLazy = LazyKt.lazy(new HolderProvider(this, 2));
    public final Lazy secondaryLazy = LazyKt.lazy(new HolderProvider(this, 1));

    public ServiceHolder() {
        // The third lazy value is created but not kept.
        LazyKt.lazy(new HolderProvider(this, 0));
    }

    public final CoroutineDispatcher getPrimary() {
        // Throws ClassCastException if the stored value is not a WatcherListener.
        return (CoroutineDispatcher) primaryLazy.getValue();
    }

    public final CoroutineDispatcher getSecondary() {
        return (CoroutineDispatcher) secondaryLazy.getValue();
    }
}
