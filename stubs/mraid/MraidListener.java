package mraid;

import model.DialogOptions;
import network.NetworkError;

/** Stand-in for the MRAID renderer's interstitial listener (the renderer is not served). */
public interface MraidListener {
    void onLoaded(MraidInterstitial interstitial);

    void onLoadFailed(NetworkError error);

    void onShown();

    void onClose(MraidInterstitial interstitial);

    void onExpired(NetworkError error);

    void onOpenBrowser(String url, ClickCallback callback);

    void onCalendarEvent(String params, ClickCallback callback);

    void onCalendarEventRequested(String params, ClickCallback callback);

    void onOpenPrivacySheet(MraidInterstitial interstitial, DialogOptions options);
}
