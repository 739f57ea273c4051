/*
 * A Runnable that passes an ad-shown event on to the presenter's listener.
 */
package utils;

import presenters.AdShowListenerPresenter;

/** Kind 1: tells the presenter's listener, on the main thread, that the ad is shown. */
public final class PresenterTask implements Runnable {
    public final AdShowListenerPresenter presenter;
    public final int kind;

    public PresenterTask(AdShowListenerPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The listener is read when the task runs, not when it is created, so a later change is
        // honored; when it is null, nobody is told.
        AdShowListenerPresenter.Listener listener = this.presenter.listener;
        if (listener != null) {
            listener.onAdShown();
        }
    }
}
