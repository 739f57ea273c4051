package app.screen;

import app.view.ValueCallback;

/**
 * Stand-in for an ad SDK's screen-state tracker, which AppEventReceiver (kinds 6 and up) tells when
 * the screen goes off or on: it keeps the state and passes it to its callback.
 */
public class ScreenStateController {
    public boolean screenOff;
    public ValueCallback callback;

    public void dispatch(boolean off, ValueCallback callback) {
        if (callback != null) {
            callback.execute(off);
        }
    }
}
