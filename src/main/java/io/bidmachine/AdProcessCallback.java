/*
 * The callbacks take no arguments except the show failure, which gets its error.
 * processVisibilityTrackerShown is the only one that returns a value, a boolean, to its caller.
 */
package io.bidmachine;

/** Lifecycle events an ad object reports to the ad that owns it. */
public interface AdProcessCallback {
    void processLoadSuccess();

    void processFillAd();

    void processShown();

    void processShowFail(errors.AdError error);

    void processClicked();

    void processClosed();

    void processFinished();

    void processExpired();

    void processDestroy();

    void processStartVisibilityTracker();

    boolean processVisibilityTrackerShown();

    void processVisibilityTrackerImpression();
}
