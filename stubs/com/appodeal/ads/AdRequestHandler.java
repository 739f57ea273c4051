package com.appodeal.ads;

import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.utils.Log;

/**
 * Stands in for the Appodeal SDK core's request handler of one ad type (not served): records how each
 * request ended and logs the load events.
 */
public class AdRequestHandler {

    public final EventLog eventLog = new EventLog();

    /** The load of the ad object for the request failed. */
    public void onLoadFailed(AdRequest request, AdObject adObject, LoadingError error) {
        request.error = error;
        eventLog.log("Load Failed: " + error, adObject, null);
    }

    /** The full-screen ad object for the request loaded. */
    public void onLoaded(FullscreenAdRequest request, FullscreenAdObject adObject, Object extra) {
        request.loaded = true;
        eventLog.log("Loaded", adObject, extra);
    }

    public EventLog getEventLog() {
        return eventLog;
    }

    /** The log of the handler's load events. */
    public static class EventLog {
        public void log(String event, AdObject adObject, Object extra) {
            Log.log("AdLoad", adObject != null ? String.valueOf(adObject.adUnit.id) : "-", extra == null ? event : event + " " + extra);
        }
    }
}
