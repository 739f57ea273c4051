/*
 * Drives the ad objects a rendering ad shows in turn. prepareNext takes the next object from the
 * queue, showPrepared makes it current after handing on the phase controller, and finishCurrent
 * clears it and reports the close. The view is reached through AdViewRef, whose reference can come
 * back null. Callbacks to the view are posted to the main thread.
 */
package app.commands;

import ad.dispatch.AdTaskDispatcher;

import ads.banner.AdCallbackTask;
import ads.banner.AdView;
import ads.banner.AdViewRef;

import app.view.MainThread;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import logging.Logger;

/**
 * Controller of a rendering ad: the queue of ad objects it shows in turn in its view, its active
 * (resumed) state, and the phase controller told when the view collapses.
 */
public class AdController {
    /**
     * One executor is shared by every controller, so their background work runs one task at a
     * time.
     */
    private static final ExecutorService SHARED_EXECUTOR = Executors.newSingleThreadExecutor();

    public final String logTag;
    public final AdViewRef adViewRef;
    public volatile PhaseController collapseTask;
    public final Queue<Object> queue = new ConcurrentLinkedQueue<>();
    public final ExecutorService executor = SHARED_EXECUTOR;
    public final AtomicBoolean active = new AtomicBoolean(false);
    public volatile Object current;
    public volatile Object prepared;

    public AdController(AdView adView) {
        this.logTag = adView.logTag;
        this.adViewRef = new AdViewRef(adView, 0);
        // Registers itself on the view, so the view can reach its controller.
        adView.adController = this;
    }

    /** Takes the next queued ad object, which shows once the current one is done. */
    public void prepareNext() {
        // Becomes null when the queue is empty, and a later showPrepared then makes current null
        // as well.
        prepared = queue.poll();
    }

    /** The prepared ad object takes the current one's place, and the phase controller its next phase. */
    public void showPrepared() {
        if (collapseTask != null) {
            // Hands the phase controller to a kind-5 AdTaskDispatcher before the swap.
            new AdTaskDispatcher(5).execute(collapseTask);
        }
        current = prepared;
        prepared = null;
        Logger.log(logTag, "showNext", false);
    }

    /** The current ad object is done and none is queued: the ad closes. */
    public void finishCurrent() {
        current = null;
        // The view may already be gone, and then the close is not reported.
        AdView adView = (AdView) adViewRef.adViewRef.get();
        if (adView != null) {
            Logger.log(logTag, "notifyAdClosed", false);
            MainThread.post(new AdCallbackTask(adView, 1));
        }
    }

    public void onImpression(events.Impression impression) {
        AdView adView = (AdView) adViewRef.adViewRef.get();
        if (adView != null) {
            Logger.log(logTag, "notifyAdImpression", false);
            MainThread.post(new AdCallbackTask(adView, 3));
        }
    }
}
