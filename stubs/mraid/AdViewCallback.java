package mraid;

import network.NetworkError;

/**
 * Stand-in for the MRAID renderer's view listener (the renderer is not served): the ad's lifecycle,
 * and what the creative asks for (AdViewEvents), such as opening a link it was clicked on.
 */
public interface AdViewCallback extends AdViewEvents {
    void onLoaded(AdHostView view);

    void onLoadFailed(NetworkError error);

    void onShown();

    void onShowFailed(NetworkError error);

    void onClose();

    void onExpired(NetworkError error);
}
