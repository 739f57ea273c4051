/*
 * Only Boolean.TRUE counts as success; false, null or any other result, including the string
 * "true", is logged as a failed open.
 */
package adcontrol;

import app.view.ValueCallback;

/** Receives whether the ad's click-through URL could be opened, and logs a failed open. */
public final class UrlOpenCallback implements ValueCallback {
    public final AdObject adObject;

    public UrlOpenCallback(AdObject adObject) {
        this.adObject = adObject;
    }

    @Override
    public void execute(Object result) {
        if (!Boolean.TRUE.equals(result)) {
            support.RenderingLog.log("Event", "Could not open the ad url", true);
        }
    }
}
