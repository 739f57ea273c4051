package mraid;

import model.DialogOptions;
import network.NetworkError;
import options.LanguageOption;

/** Stand-in for the MRAID renderer's interstitial listener (the renderer is not served). */
public interface MraidListener {
    void onLoaded(MraidInterstitial interstitial);

    void onLoadFailed(NetworkError error);

    void onShown();

    void onClose(MraidInterstitial interstitial);

    void onExpired(NetworkError error);

    void onOpenBrowser(String url, LanguageOption callback);

    void onCalendarEvent(String params, LanguageOption callback);

    void onCalendarEventRequested(String params, LanguageOption callback);

    void onOpenPrivacySheet(MraidInterstitial interstitial, DialogOptions options);
}
