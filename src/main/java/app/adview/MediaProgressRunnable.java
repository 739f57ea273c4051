/*
 * Reports media start for one progress callback. The type code chooses the owner's class: 0 means
 * a VideoAdTracker and any other value a MediaEventLogger. Each branch casts the owner before its
 * try block, so a type that does not match the owner throws ClassCastException out of run.
 */
package app.adview;

import app.session.AdSession;

import java.io.Serializable;

public final class MediaProgressRunnable implements Runnable {
    public final int type;
    public final Serializable owner;
    /**
     * Given in milliseconds and divided by 1000 before recording. For example, 2500 becomes 2.5.
     */
    public final float positionMs;
    public final float volume;

    public MediaProgressRunnable(Serializable owner, float positionMs, float volume, int type) {
        this.type = type;
        this.owner = owner;
        this.positionMs = positionMs;
        this.volume = volume;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                VideoAdTracker tracker = (VideoAdTracker) this.owner;
                try {
                    AdSession session = tracker.eventSession;
                    // A null event session drops the report, and nothing is logged.
                    if (session != null) {
                        // convert ms to seconds
                        session.recordStart(positionMs / 1000f, this.volume);
                        tracker.logEvent("onMediaStarted");
                    }
                } catch (Throwable t) {
                    ad.dispatch.Logger.logError(t);
                }
                break;
            }

            default: {
                app.media.MediaEventLogger logger = (app.media.MediaEventLogger) this.owner;
                try {
                    AdSession session = logger.session;
                    if (session != null) {
                        // The same conversion as the video branch: positionMs / 1000f.
                        session.recordStart(positionMs / 1000f, this.volume);
                        // This logEvent is called statically, not on the logger instance.
                        app.media.MediaEventLogger.logEvent("onMediaStarted");
                    }
                } catch (Throwable t) {
                    ad.dispatch.Logger.logError(t);
                }
                break;
            }
        }
    }
}
