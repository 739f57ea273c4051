/*
 * Two no-argument callbacks, one for success and one for failure.
 */
package app.ui;

/**
 * Told whether the URL of an ad click could be opened.
 */
public interface ClickOpenListener {
    void onUrlOpened();

    void onUrlOpenFailed();
}
