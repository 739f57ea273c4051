/*
 * Delivers one listener callback for an ad view as a Runnable, so a caller can hand it to a thread
 * or queue; AdViewRef, for example, posts mode 4 to report a load. The mode picks the callback: 0
 * rewarded, 1 closed, 2 expired, 3 impression, 4 loaded, 5 clicked, and any other value expanded.
 */
package ads.banner;

import listener.AdViewListener;

public final class AdCallbackTask implements Runnable {
    /**
     * Set once at construction; every value outside 0 to 5 falls to the expanded callback, so a
     * mistyped mode fires onAdExpanded rather than failing.
     */
    public final int mode;
    public final AdView adView;

    public AdCallbackTask(AdView adView, int mode) {
        this.mode = mode;
        this.adView = adView;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                {
                    // The listener is read when the task runs, not when it is built, so whichever
                    // listener is set at run time receives the event; with none set, the event is
                    // dropped.
                    AdViewListener listener = this.adView.listener;
                    if (listener != null) {
                        listener.onAdRewarded(this.adView);
                    }
                    return;
                }
            case 1:
                {
                    AdViewListener listener = this.adView.listener;
                    if (listener != null) {
                        listener.onAdClosed(this.adView);
                    }
                    return;
                }
            case 2:
                {
                    AdViewListener listener = this.adView.listener;
                    if (listener != null) {
                        listener.onAdExpired(this.adView);
                    }
                    return;
                }
            case 3:
                {
                    AdViewListener listener = this.adView.listener;
                    if (listener != null) {
                        listener.onAdImpression(this.adView);
                    }
                    return;
                }
            case 4:
                {
                    AdViewListener listener = this.adView.listener;
                    if (listener != null) {
                        listener.onAdLoaded(this.adView);
                    }
                    return;
                }
            case 5:
                {
                    AdViewListener listener = this.adView.listener;
                    if (listener != null) {
                        listener.onAdClicked(this.adView);
                    }
                    return;
                }
            default:
                {
                    AdViewListener listener = this.adView.listener;
                    if (listener != null) {
                        listener.onAdExpanded(this.adView);
                    }
                    return;
                }
        }
    }
}
