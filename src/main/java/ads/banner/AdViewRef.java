/*
 * Reports the outcome of a banner load to its ad view through a weak reference, so a pending load
 * does not keep a discarded view alive. Each outcome is logged and posted as a task only when the
 * view still exists and its loadResult accepts the value through trySet.
 */
package ads.banner;

import app.commands.AdController;

import java.lang.ref.WeakReference;

import logging.Logger;

import model.AdRequestError;

import app.view.MainThread;

public final class AdViewRef {
    public final WeakReference adViewRef;

    public AdViewRef(AdView adView, int mode) {
        switch (mode) {
            case 1:
                this.adViewRef = new WeakReference<>(adView);
                return;
            default:
                this.adViewRef = new WeakReference<>(adView);
                return;
        }
    }

    public void notifyAdFailToLoad(AdController adController, AdRequestError error) {
        AdView view = (AdView) this.adViewRef.get();
        if (view != null) {
            AdView adView = view.loadResult.trySet(false) ? view : null;
            if (adView != null) {
                Logger.log(adView.logTag, "notifyAdFailToLoad - %s", true, new Object[]{error});
                // A failure posts AdErrorTask mode 1, which ends in onAdFailedToLoad; a success
                // below posts AdCallbackTask mode 4, which ends in onAdLoaded.
                MainThread.post(new AdErrorTask(adView, error, 1));
            }
        }

    }

    public void notifyAdLoaded(AdController adController) {
        AdView view = (AdView) this.adViewRef.get();
        if (view != null) {
            AdView adView = view.loadResult.trySet(true) ? view : null;
            if (adView != null) {
                Logger.log(adView.logTag, "notifyAdLoaded", false, new Object[0]);
                MainThread.post(new AdCallbackTask(adView, 4));
            }
        }

    }
}
