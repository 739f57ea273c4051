/*
 * Runnable that posts the listener's onConsentInfoUpdateSuccess to the component's handler. The
 * callback then runs on that handler's thread instead of the thread that called run.
 */
package app.ads;

/**
 * Tells the consent-info listener, on the component's handler thread, that the update succeeded.
 * Kind 2 is that success delivery.
 */
public final class ConsentInfoSuccessTask implements Runnable {
    public final AppComponent component;
    public final com.appodeal.ads.initializing.InitializingStep listener;
    public final SampleSizeHolder state;
    public final int kind;

    public ConsentInfoSuccessTask(AppComponent component, com.appodeal.ads.initializing.InitializingStep listener, SampleSizeHolder state, int kind) {
        this.component = component;
        this.listener = listener;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Posting means the listener is called later, after run has returned, in order with other
        // work already queued on that handler.
        component.handler.post(listener::onConsentInfoUpdateSuccess);
    }
}
