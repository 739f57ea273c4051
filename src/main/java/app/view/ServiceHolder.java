package app.view;

import j5.WatcherListener;

import L4.LazyValue;

import s2.LazyFactory;

public final class ServiceHolder {
    public static final ServiceHolder INSTANCE = new ServiceHolder();

    /**
     * Provider kinds 2 and 1 supply the primary and secondary defaults.
     */
    public final LazyValue primaryLazy = LazyFactory.lazy(new HolderProvider(this, 2));
    public final LazyValue secondaryLazy = LazyFactory.lazy(new HolderProvider(this, 1));

    public ServiceHolder() {
        // The third lazy value is created but not kept.
        LazyFactory.lazy(new HolderProvider(this, 0));
    }

    public final WatcherListener getPrimary() {
        // Throws ClassCastException if the stored value is not a WatcherListener.
        return (WatcherListener) primaryLazy.getValue();
    }

    public final WatcherListener getSecondary() {
        return (WatcherListener) secondaryLazy.getValue();
    }
}
