package app.overlay.ui;

import android.widget.CompoundButton;

import kotlin.jvm.functions.Function1;

/** Passes a checkbox's new state to a callback. */
public final class CheckedChangeCallback implements CompoundButton.OnCheckedChangeListener {
    public final Function1 callback;
    public final int kind;

    public CheckedChangeCallback(Function1 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        callback.invoke(checked);
    }
}
