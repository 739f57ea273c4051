package app.view;

import io.bidmachine.e0_2;

import j5.WatcherListener;
import j5.DisplayChangeListener;

import Z4.ItemRecord;

import Y4.NullaryFunction;

public final class HolderProvider extends ItemRecord implements NullaryFunction {

    public final int kind;

    public final ServiceHolder holder;

    public HolderProvider(ServiceHolder holder, int _kind) {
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
                return (WatcherListener) DefaultsProvider.tertiary.invoke();
            }
            case 1: { // secondaryLazy
                holder.getClass();
                return (WatcherListener) DefaultsProvider.secondary.invoke();
            }
            case 2: { // primaryLazy
                holder.getClass();
                return (WatcherListener) DefaultsProvider.primary.invoke();
            }
            default: { // built on the secondary value
                // This reads the holder's secondaryLazy.
                return DisplayChangeListener.create(e0_2.G(DisplayChangeListener.defaultContext(), holder.getSecondary()));
            }
        }
    }
}
