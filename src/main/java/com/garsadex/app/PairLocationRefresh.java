/*
 * Refreshes one overlay view's cached screen position: kind chooses which of the service's four
 * view maps to read, id chooses the entry, and nothing happens when no view is stored under that
 * id.
 */
package com.garsadex.app;

import app.overlay.ui.BubbleView;
import app.overlay.ui.NumberedTargetView;

/**
 * Posted after a transfer pair was moved to the centre: refreshes the cached screen position of one
 * of its views. Kind 0 and 1 are the input sender and receiver, 2 and 3 the click sender and
 * receiver.
 */
public final class PairLocationRefresh implements Runnable {
    public final OverlayService service;
    public final int id;
    public final int kind;

    public PairLocationRefresh(OverlayService service, int id, int kind) {
        this.service = service;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 0 and 1 takes the dot branch, where 2 reads the sender map and every
        // other value reads the receiver map.
        if (kind == 0 || kind == 1) {
            BubbleView view = (BubbleView) (kind == 0 ? service.senderViews : service.receiverViews).get(id);
            if (view != null) {
                view.cacheLocationOnScreen();
            }
        } else {
            NumberedTargetView view = (NumberedTargetView) (kind == 2 ? service.senderDotViews : service.receiverDotViews).get(id);
            if (view != null) {
                view.cacheLocationOnScreen();
            }
        }
    }
}
