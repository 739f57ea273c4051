/*
 * Abstract base for the viewability measurement of one ad. It holds the measured view, a load
 * session and an event session in volatile fields, so updates made on one thread are seen by
 * others.
 */
package app.adview;

import ad.dispatch.Logger;

import android.view.View;
import android.view.ViewGroup;

import app.session.AdSession;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Viewability measurement of one ad: the view it measures, the session that records the load and
 * show, and the session that records the user and media events.
 */
public abstract class ViewabilityMeasurement implements Serializable {
    public volatile View adView;
    public volatile AdSession loadSession;
    public volatile AdSession eventSession;
    public final AtomicBoolean loadStarted = new AtomicBoolean(false);

    /**
     * Logs through the shared debug logger with a Measurement prefix. VideoEventTask calls it
     * after each event it records.
     */
    public void logEvent(String event) {
        Logger.debug("Measurement: " + event);
    }

    public abstract void publishLoaded(AdSession session);

    public abstract void attachView(View view);

    public abstract void attachViewGroup(View view, ViewGroup viewGroup);
}
