package app.view;

import Z4.ItemRecord;

import Y4.NullaryFunction;

import j5.Dispatchers;

import q5.MediaRequest;

import o5.ButtonClickListener;

import q5.AreaView;

public final class DefaultsProvider extends ItemRecord implements NullaryFunction {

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
                MediaRequest scheduler = Dispatchers.scheduler;
                return ButtonClickListener.dispatcher;
            }
            case 1: { // secondary
                MediaRequest scheduler = Dispatchers.scheduler;
                return AreaView.dispatcher;
            }
            default: { // tertiary
                return Dispatchers.scheduler;
            }
        }
    }
}
