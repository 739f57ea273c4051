/*
 * Holds two views and a listener as open fields and has no logic of its own.
 */
package presenters;

import android.view.View;

/**
 * Shows an ad view's content to its show listener: the two placeholder views that cover the ad
 * until it is shown, and the listener told when it is.
 */
public final class AdShowListenerPresenter {
    /** Told once the ad is shown. */
    public interface Listener {
        void onAdShown();
    }

    public View firstView;
    public View secondView;
    /**
     * volatile, so a listener set on one thread is seen by whichever thread reads it.
     */
    public volatile Listener listener;
}
