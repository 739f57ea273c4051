package app.layout;

import android.view.View;

/**
 * Click listener that takes clicks and does nothing with them, so they do not reach the views
 * behind.
 */
public final class ClickConsumer implements View.OnClickListener {
    public final int kind;

    public ClickConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // consumed
    }
}
