/*
 * Sends each callback through AdUtils.runOnMain so that it reaches the main thread.
 */
package callbacks;

import ad.dispatch.AdUtils;

/**
 * Delivers listener callbacks on the main thread (inline when already there).
 */
public final class CallbackDispatcher {
    private CallbackDispatcher() {
    }

    public static void dispatch(Runnable callback) {
        AdUtils.runOnMain(callback);
    }
}
