package mraid;

import java.util.concurrent.atomic.AtomicBoolean;

import network.NetworkError;

/**
 * Stand-in for the MRAID renderer's interstitial (the explorestack MRAID renderer is not served):
 * its view and the listener of that view, the adapter's listener, and its state (shown, loaded,
 * close reported, failed, destroy after close).
 */
public class MraidInterstitial {
    public final AtomicBoolean shown = new AtomicBoolean(false);
    public final AdViewCallback viewListener = new app.listener.CallbackBridge(this, 30);
    public MraidView view;
    public MraidListener listener;
    public boolean loaded;
    public boolean closeReported;
    public boolean failed;
    public boolean destroyAfterClose;

    /** Takes the interstitial's view off the screen it is shown on. */
    public static void detachView(MraidInterstitial interstitial) {
        if (interstitial.view != null) {
            app.view.ViewUtils.detachFromParent(interstitial.view);
        }
    }

    /** Reports that the interstitial could not be shown. */
    public void reportShowFailed(NetworkError error) {
        if (listener != null) {
            listener.onLoadFailed(error);
        }
    }

    /** Destroys the interstitial's view. */
    public void destroy() {
        if (view != null) {
            app.view.ViewUtils.detachFromParent(view);
            view.webView.destroy();
            view = null;
        }
    }
}
