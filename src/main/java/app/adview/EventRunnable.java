/*
 * Runs one ad event for its owner measurement, normally on the main thread where the trackers post
 * it. It reads the owner's sessions, reports through the session or its bridge, then calls
 * logEvent. Every failure inside a branch is caught and logged, never rethrown. If a required
 * session or view is null, the event is dropped without any log.
 */
package app.adview;

import ad.dispatch.Logger;

import app.cache.MeasurementChecks;
import app.event.InteractionType;
import app.json.JsonUtils;
import app.session.AdEventData;
import app.session.AdSession;

import org.json.JSONObject;

/**
 * Type 0 reports the ad as shown, type 1 a click, any other type the load.
 */
public final class EventRunnable implements Runnable {
    /**
     * Selects the branch in run. The values 0 and 1 each have their own branch, and every other
     * value, such as the 2 posted by the trackers, means load.
     */
    public final int type;
    public final ViewabilityMeasurement owner;

    public EventRunnable(ViewabilityMeasurement owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void run() {

        switch (type) {

            case 0: {

                ViewabilityMeasurement measurement = this.owner;

                try {

                    // A shown event needs both the ad view and the load session. If either is
                    // null, nothing is recorded.
                    if (measurement.adView != null) {

                        AdSession canvasSession = measurement.loadSession;

                        if (canvasSession != null) {

                            canvasSession.recordShown();

                            measurement.logEvent("onAdShown");
                        }
                    }

                } catch (Throwable error) {

                    Logger.logError(error);
                }

                break;
            }


            case 1: {

                ViewabilityMeasurement measurement = this.owner;

                try {

                    // A click uses eventSession, not loadSession, and does not require adView.
                    AdSession videoSession = measurement.eventSession;

                    if (videoSession != null) {

                        InteractionType interactionType = InteractionType.CLICK;

                        AdEventData eventData = videoSession.eventData;

                        // The state check runs before any payload is built, so a failing check
                        // skips both the publish and the log.
                        MeasurementChecks.checkState(eventData);

                        JSONObject data = new JSONObject();

                        JsonUtils.put(data, "interactionType", interactionType);

                        eventData.bridge.publishEvent("adUserInteraction", data);

                        measurement.logEvent("onAdClicked");
                    }

                } catch (Throwable error) {

                    Logger.logError(error);
                }

                break;
            }


            default: {

                ViewabilityMeasurement measurement = this.owner;

                try {

                    // publishLoaded dispatches to the owner's override. AdWebViewTracker sends it
                    // over the bridge, and VideoAdTracker records it with its skip config.
                    if (measurement.adView != null) {

                        AdSession canvasSession = measurement.loadSession;

                        if (canvasSession != null) {

                            measurement.publishLoaded(canvasSession);

                            measurement.logEvent("onAdLoaded");
                        }
                    }

                } catch (Throwable error) {

                    // This catches the IllegalStateException from a repeated web load. In that
                    // case onAdLoaded is not logged.
                    Logger.logError(error);
                }

                break;
            }
        }
    }
}
