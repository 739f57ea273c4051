/*
 * Records a media volume change. The type code chooses the owner's class: 0 means a VideoAdTracker
 * and any other value a MediaEventLogger. The cast happens before the try block, so an owner that
 * does not match the type throws out of run. Errors from recording or logging are caught and
 * logged. A null session drops the change without logging it.
 */
package app.adview;

import app.session.AdSession;

import java.io.Serializable;

public final class VolumeRunnable implements Runnable {
    public final int type;
    public final Serializable owner;
    public final float volume;

    public VolumeRunnable(Serializable owner, float volume, int type) {
        this.type = type;
        this.owner = owner;
        this.volume = volume;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                VideoAdTracker tracker = (VideoAdTracker) this.owner;
                try {
                    AdSession session = tracker.eventSession;
                    if (session != null) {
                        // The volume is passed through unchanged. No scaling or range check is
                        // applied here.
                        session.recordVolumeChange(this.volume);
                        tracker.logEvent("onMediaVolumeChanged");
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
                        session.recordVolumeChange(this.volume);
                        app.media.MediaEventLogger.logEvent("onMediaVolumeChanged");
                    }
                } catch (Throwable t) {
                    ad.dispatch.Logger.logError(t);
                }
                break;
            }
        }
    }
}
