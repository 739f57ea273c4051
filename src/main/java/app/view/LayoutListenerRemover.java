package app.view;

import android.view.View;

import Z4.ItemRecord;

import Y4.BinderCallback;

import L4.ButtonClickListener;

/**
 * Cancellation handler for awaitLayout. It detaches the pending layout listener and ignores its
 * argument.
 */
public final class LayoutListenerRemover extends ItemRecord implements BinderCallback {

    public final View view;
    public final OneShotLayoutListener listener;

    public LayoutListenerRemover(View view, OneShotLayoutListener listener) {
        super(1);
        this.view = view;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object x) {
        view.removeOnLayoutChangeListener(listener);
        return ButtonClickListener.instance;
    }
}
