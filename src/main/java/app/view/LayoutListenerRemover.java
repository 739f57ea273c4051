/*
 * Cancellation handler for ViewUtils.awaitLayout. As a Kotlin one-argument lambda, it ignores its
 * argument and removes the OneShotLayoutListener from the view, so a cancelled wait does not keep
 * listening for layouts.
 */
package app.view;

import android.view.View;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class LayoutListenerRemover extends Lambda implements Function1 {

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
        return Unit.INSTANCE;
    }
}
