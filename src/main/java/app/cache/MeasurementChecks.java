/*
 * Static guards that throw IllegalStateException: checkState when the session's event data is
 * finished, and checkLoadable when it was never started. Callers run them before sending a
 * measurement event.
 */
package app.cache;

import app.session.AdEventData;

/**
 * State checks before a measurement event is sent.
 */
public final class MeasurementChecks {
    private MeasurementChecks() {
    }

    public static void checkState(AdEventData eventData) {
        if (eventData.finished) {
            throw new IllegalStateException("AdSession is finished");
        }
    }

    public static void checkLoadable(AdEventData eventData) {
        if (!eventData.started) {
            throw new IllegalStateException("AdSession is not started");
        }
    }
}
