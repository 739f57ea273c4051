/*
 * Carries a request error to an ad view's listener as a Runnable: mode 0 reports a failed expand
 * and any other mode reports a failed load, which AdViewRef uses with mode 1.
 */
package ads.banner;

import listener.AdViewListener;

import model.AdRequestError;

public final class AdErrorTask implements Runnable {
    public final int mode;
    public final AdView adView;
    public final AdRequestError error;

    public AdErrorTask(AdView adView, AdRequestError error, int mode) {
        this.mode = mode;
        this.adView = adView;
        this.error = error;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                {
                    // As in the default branch, the listener is read at run time, and a missing
                    // listener makes the task a no-op.
                    AdViewListener listener = this.adView.listener;
                    if (listener != null) {
                        listener.onAdFailedToExpand(this.adView, this.error);
                    }
                    return;
                }
            default:
                {
                    AdViewListener listener = this.adView.listener;
                    if (listener != null) {
                        listener.onAdFailedToLoad(this.adView, this.error);
                    }
                    return;
                }
        }
    }
}
