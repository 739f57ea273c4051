package mraid;

import model.DialogOptions;

/** Stand-in for the MRAID renderer's view listener (the renderer is not served): what the creative asks for. */
public interface AdViewEvents {
    void onOpenBrowser(AdHostView view, String url, ClickCallback callback);

    void onCalendarEvent(AdHostView view, String params, ClickCallback callback);

    void onCalendarEventRequested(AdHostView view, String params, ClickCallback callback);

    void onOpenPrivacySheet(AdHostView view, DialogOptions options);

    void onPlayVideo(String url);
}
