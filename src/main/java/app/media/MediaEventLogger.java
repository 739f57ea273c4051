package app.media;

import ad.dispatch.Logger;

import app.session.AdSession;

import java.io.Serializable;

/**
 * Media-event measurement of a player that is not a VideoAdTracker: the session its events go to.
 */
public class MediaEventLogger implements Serializable {
    public volatile AdSession session;

    public MediaEventLogger(AdSession session) {
        this.session = session;
    }

    public static void logEvent(String event) {
        Logger.debug("Measurement: " + event);
    }
}
