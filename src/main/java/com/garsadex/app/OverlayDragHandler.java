package com.garsadex.app;

import app.overlay.ui.DebugDragListener;
import app.overlay.ui.PanelListener;

/** The control bar's and the debug panel's listener, through which a drag reaches the service. */
public abstract class OverlayDragHandler implements PanelListener, DebugDragListener {
    public final OverlayService service;

    protected OverlayDragHandler(OverlayService service) {
        this.service = service;
    }
}
