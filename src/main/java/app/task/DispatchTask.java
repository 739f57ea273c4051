/*
 * Applies a view to a ViewabilityMeasurement's load session on whichever thread runs it, either
 * registering it as the ad view or adding it as an obstruction.
 */
package app.task;

import android.view.View;

import app.adview.ViewabilityMeasurement;
import app.session.AdSession;

/**
 * Hands a view to the measurement on the main thread. Kind 4 is the ad's WebView, kind 6 the view
 * group the ad is shown in; either becomes the measured ad view, or an obstruction when the flag
 * says so.
 */
public final class DispatchTask implements Runnable {
    public final ViewabilityMeasurement owner;
    public final View view;
    public final int kind;
    public final boolean obstruction;

    public DispatchTask(ViewabilityMeasurement owner, View view, int kind, boolean obstruction) {
        this.owner = owner;
        this.view = view;
        this.kind = kind;
        this.obstruction = obstruction;
    }

    @Override
    public void run() {
        AdSession session = owner.loadSession;
        // An obstruction leaves owner.adView untouched and is dropped if no session exists yet.
        if (obstruction) {
            if (session != null) {
                session.addObstruction(view);
            }
            return;
        }
        // Stored even without a session; run does not branch on kind.
        owner.adView = view;
        if (session != null) {
            session.registerAdView(view);
        }
    }
}
