package mraid;

import network.NetworkError;

/** Stand-in for the MRAID renderer's view listener (the renderer is not served): the ad's lifecycle. */
public interface AdViewCallback {
    void onLoaded(AdHostView view);

    void onLoadFailed(NetworkError error);

    void onShown();

    void onShowFailed(NetworkError error);

    void onClose();

    void onExpired(NetworkError error);
}
