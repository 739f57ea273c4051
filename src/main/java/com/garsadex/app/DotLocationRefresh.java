package com.garsadex.app;

import app.overlay.ui.NumberedTargetView;

/**
 * Posted after a click-transfer dot's window moved or was resized: refreshes the dot's cached
 * screen position.
 */
public final class DotLocationRefresh implements Runnable {
    public final NumberedTargetView view;
    public final int kind;

    public DotLocationRefresh(NumberedTargetView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.cacheLocationOnScreen();
    }
}
