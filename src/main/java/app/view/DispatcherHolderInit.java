/*
 * The initializer behind DispatcherHolder's lazy values: each instance, chosen by kind, resolves
 * one dispatcher by invoking a shared DispatcherProvider, or for unlisted kinds builds a
 * supervisor scope over the holder's secondary dispatcher.
 */
package app.view;

import io.bidmachine.SdkHelpers;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class DispatcherHolderInit extends Lambda implements Function0 {

    public final int kind;

    public final DispatcherHolder holder;

    public DispatcherHolderInit(DispatcherHolder holder, int _kind) {
        // Arity 0 matches Function0.
        super(0);
        this.kind = _kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 1 and 2 return the tertiary, secondary and primary defaults; any other kind
        // builds on the holder's secondary value.
        switch (kind) {
            case 0: { // tertiaryLazy
                // A null holder throws NullPointerException here.
                holder.getClass();
                // tertiary is provider kind 2, giving Dispatchers.Default; likewise kind 1 here
                // maps to IO and kind 2 to Main, so the kind numbers differ between the two
                // classes.
                return (CoroutineDispatcher) DispatcherProvider.tertiary.invoke();
            }
            case 1: { // secondaryLazy
                holder.getClass();
                return (CoroutineDispatcher) DispatcherProvider.secondary.invoke();
            }
            case 2: { // primaryLazy
                holder.getClass();
                return (CoroutineDispatcher) DispatcherProvider.primary.invoke();
            }
            default: { // built on the secondary value
                // This reads the holder's secondaryLazy.
                return CoroutineScopeKt.CoroutineScope(SdkHelpers.plusContext(SupervisorKt.SupervisorJob(null), holder.getSecondary()));
            }
        }
    }
}
