package mraid;

import java.util.concurrent.atomic.AtomicBoolean;

import network.NetworkError;

/**
 * Stand-in for the MRAID renderer's interstitial (the explorestack MRAID renderer is not served):
 * its view and the listener of that view, the adapter's listener, and its state (shown, loaded,
 * close reported, failed, destroy after close).
 */
public class MraidInterstitial {
    public final AtomicBoolean b = new AtomicBoolean(false);
    public final AdViewCallback c = new app.listener.CallbackBridge(this, 30);
    public MraidView d;
    public MraidListener e;
    public boolean f;
    public boolean g;
    public boolean h;
    public boolean i;

    /** Takes the interstitial's view off the screen it is shown on. */
    public static void b(MraidInterstitial interstitial) {
        if (interstitial.d != null) {
            app.view.ViewUtils.detachFromParent(interstitial.d);
        }
    }

    /** Reports that the interstitial could not be shown. */
    public void c(NetworkError error) {
        if (e != null) {
            e.onLoadFailed(error);
        }
    }

    /** Destroys the interstitial's view. */
    public void d() {
        if (d != null) {
            app.view.ViewUtils.detachFromParent(d);
            d.webView.destroy();
            d = null;
        }
    }
}
