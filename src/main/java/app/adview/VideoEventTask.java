/*
 * Runnable that turns an event code into a session event name and a log name, taken from two
 * parallel arrays. It records the event on the owner's event session and then logs it.
 */
package app.adview;

import ad.dispatch.Logger;

import app.session.AdSession;

/**
 * Records one video-player event in the event session, on the main thread. Codes: 0 click,
 * 1 pause, 2 unmute, 3 complete, 4 resume, 5 mute, 6 dismissed, 7 skipped.
 */
public final class VideoEventTask implements Runnable {
    /**
     * Both arrays are indexed by code, so their orders must match: code 3 records complete and
     * logs onMediaCompleted.
     */
    private static final String[] EVENTS = {"click", "pause", "unmute", "complete", "resume", "mute", "dismissed", "skipped"};
    private static final String[] LOGS = {"onAdClicked", "onMediaPaused", "onMediaUnmuted", "onMediaCompleted", "onMediaResumed", "onMediaMuted", "onAdDismissed", "onMediaSkipped"};

    public final ViewabilityMeasurement owner;
    public final int code;

    public VideoEventTask(ViewabilityMeasurement owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void run() {
        try {
            AdSession session = owner.eventSession;
            // With no event session yet, nothing is recorded. Any throwable, including one from a
            // code outside 0 to 7, is logged instead of thrown on.
            if (session != null) {
                session.record(EVENTS[code]);
                owner.logEvent(LOGS[code]);
            }
        } catch (Throwable t) {
            Logger.logError(t);
        }
    }
}
