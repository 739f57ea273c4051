package com.garsadex.app;

import app.overlay.ui.BubbleView;

/**
 * Posted after an input bubble's window moved or was resized: refreshes the bubble's cached screen
 * position, which is otherwise taken only at layout.
 */
public final class BubbleLocationRefresh implements Runnable {
    public final BubbleView view;
    public final int kind;

    public BubbleLocationRefresh(BubbleView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.cacheLocationOnScreen();
    }
}
