/*
 * Forwards only user-driven slider progress to a Kotlin callback, boxing the int as an Integer;
 * touch start and stop are ignored.
 */
package app.overlay.ui;

import android.widget.SeekBar;

import kotlin.jvm.functions.Function1;

/**
 * Hands a slider's new progress to a callback. Only changes made by the user are passed on, so a
 * callback that sets the progress back itself is not called again.
 */
public final class SeekBarListenerAdapter implements SeekBar.OnSeekBarChangeListener {
    /**
     * Receives the progress as its single argument; its return value is discarded.
     */
    public final Function1 callback;

    public SeekBarListenerAdapter(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            callback.invoke(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
