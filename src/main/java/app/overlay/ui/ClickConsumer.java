package app.overlay.ui;

import android.view.View;

/** Swallows clicks on a container, so that they do not fall through to what lies behind it. */
public final class ClickConsumer implements View.OnClickListener {
    public final int kind;

    public ClickConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
    }
}
