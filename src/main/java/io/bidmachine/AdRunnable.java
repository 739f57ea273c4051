/*
 * A single Runnable type whose kind picks the work it does. Kind 0 serves an AdRequest from the
 * response cache, kind 1 destroys an AdResponse's merge ad, and any other kind starts an init
 * retry through a weakly held RetryScheduler.
 */
package io.bidmachine;

import java.lang.ref.WeakReference;

import ad.dispatch.AdUtils;
import ad.dispatch.Logger;
import errors.AdError;
import merge.MergeAd;

public final class AdRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public AdRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public AdRunnable(RetryScheduler scheduler) {
        this.kind = 2;
        // A weak reference lets the scheduler be collected while this runnable is still queued; if
        // it has been, run does nothing.
        this.target = new WeakReference<>(scheduler);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                AdResponseManager adCacheManager = AdResponseManager.getInstance();
                AdRequest request = (AdRequest) target;
                AdResponse cachedAdResponse = adCacheManager.findResponse(request.adRequestParameters);
                if (cachedAdResponse != null) {
                    request.processApiRequestSuccess(cachedAdResponse);
                } else {
                    // A cache miss reports NoFill and then cancels the request.
                    request.processApiRequestFail(AdError.NoFill, false);
                    request.cancel();
                }
                break;
            }
            case 1: {
                try {
                    MergeAd mergeAd = ((AdResponse) target).mergeAd;
                    if (mergeAd != null) {
                        mergeAd.onDestroy();
                    }
                } catch (Throwable t) {
                    Logger.logError(t);
                }
                ((AdResponse) target).mergeAd = null;
                break;
            }
            default: {
                RetryScheduler scheduler = ((WeakReference<RetryScheduler>) target).get();
                if (scheduler != null) {
                    // The InitLoading tracking event starts here, and the retry task runs on the
                    // background thread.
                    scheduler.tracker.eventStart(TrackEventType.InitLoading, null);
                    AdUtils.runOnBackground(new RetryTask(scheduler));
                }
                break;
            }
        }
    }
}
