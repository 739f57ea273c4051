/*
 * A singleton that lazily resolves two coroutine dispatchers on first use: getPrimary yields
 * Dispatchers.Main and getSecondary Dispatchers.IO, via DispatcherHolderInit and
 * DispatcherProvider.
 */
package app.view;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlin.Lazy;

import kotlin.LazyKt;

public final class DispatcherHolder {
    public static final DispatcherHolder INSTANCE = new DispatcherHolder();

    /**
     * Provider kinds 2 and 1 supply the primary and secondary defaults.
     */
    public final Lazy primaryLazy = LazyKt.lazy(new DispatcherHolderInit(this, 2));
    /**
     * LazyKt.lazy is synchronized, so concurrent first reads share one initialization.
     */
    public final Lazy secondaryLazy = LazyKt.lazy(new DispatcherHolderInit(this, 1));

    public DispatcherHolder() {
        // The third lazy value is created but not kept.
        LazyKt.lazy(new DispatcherHolderInit(this, 0));
    }

    public final CoroutineDispatcher getPrimary() {
        // Throws ClassCastException if the stored value is not a CoroutineDispatcher.
        return (CoroutineDispatcher) primaryLazy.getValue();
    }

    public final CoroutineDispatcher getSecondary() {
        return (CoroutineDispatcher) secondaryLazy.getValue();
    }
}
