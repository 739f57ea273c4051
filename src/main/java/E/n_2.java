package E;

import app.ads.AppComponent;
import app.ads.SampleSizeHolder;

/**
 * Tells the consent-info listener, on the component's handler thread, that the update succeeded.
 * Kind 2 is that success delivery.
 */
public final class n_2 implements Runnable {
    public final AppComponent component;
    public final com.appodeal.ads.initializing.InitializingStep listener;
    public final SampleSizeHolder state;
    public final int kind;

    public n_2(AppComponent component, com.appodeal.ads.initializing.InitializingStep listener, SampleSizeHolder state, int kind) {
        this.component = component;
        this.listener = listener;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
        component.handler.post(listener::onConsentInfoUpdateSuccess);
    }
}
