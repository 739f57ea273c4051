/*
 * Callback interface of an ad host view: load, expiry and show failures each come with a
 * NetworkError, and the three click callbacks each pass the view, the target URL and a
 * ClickOpenListener.
 */
package adview;

import app.ui.ClickOpenListener;

import model.DialogOptions;

import network.NetworkError;

/**
 * Events of an HTML/MRAID ad host view.
 */
public interface AdViewCallback {
    void onShown();

    void onAdReady();

    void onAdRequested(String url);

    void onAdLoadFailedWithError(NetworkError error);

    void onAdExpiredWithError(NetworkError error);

    void onAdShowFailedWithError(NetworkError error);

    void onAdClickedOpenLink(AdHostView view, String url, ClickOpenListener openListener);

    void onAdClickedInApp(AdHostView view, String url, ClickOpenListener openListener);

    void onAdClickedBrowser(AdHostView view, String url, ClickOpenListener openListener);

    void onAdShowDialog(AdHostView view, DialogOptions options);

    void onAdViewAttached(AdHostView view);
}
