package com.appodeal.ads.adapters.iab.unified;

/**
 * Stands in for the IAB SDK's media-view visibility step (not served): 0 playback finished and 3 an
 * error release the player, 1 (hidden) pauses, 2 (visible) plays.
 */
public class MediaViewVisibilityTask implements Runnable {

    public final IabMediaView view;
    public final int kind;

    public MediaViewVisibilityTask(IabMediaView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                view.pause();
                break;
            case 2:
                view.start();
                break;
            default:
                view.reset();
                break;
        }
    }
}
