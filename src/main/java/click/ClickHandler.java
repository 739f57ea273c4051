/*
 * Logs every open result together with its route, then tells the open listener whether the URL
 * opened.
 */
package click;

import ad.dispatch.Logger;

import app.ui.ClickOpenListener;

/**
 * Result of opening an ad click's URL, passed on to the ad. The route says how it was opened:
 * 0 the raw link, 1 in the app, 2 in the browser.
 */
public final class ClickHandler {
    public final ClickOpenListener openListener;
    public final int route;

    public ClickHandler(ClickOpenListener openListener, int route) {
        this.openListener = openListener;
        this.route = route;
    }

    public void onResult(boolean opened) {
        Logger.debug("Ad click (route " + route + ") opened: " + opened);
        // With no listener, the result is only logged.
        if (openListener == null) {
            return;
        }
        if (opened) {
            openListener.onUrlOpened();
        } else {
            openListener.onUrlOpenFailed();
        }
    }
}
