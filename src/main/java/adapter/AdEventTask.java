/*
 * Runnable form of the relay's no-argument ad events: the kind fixed at construction decides which
 * listener method gets the relay's ad when it runs.
 */
package adapter;

/**
 * Delivers one ad event to the relay's listener on the thread it runs on: 0 shown, 1 rendered,
 * 2 impression, 3 clicked, 4 loaded, 5 visible, 6 expired.
 */
public final class AdEventTask implements Runnable {
    public final AdEventRelay relay;
    public final int kind;

    public AdEventTask(AdEventRelay relay, int kind) {
        this.relay = relay;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Each case calls exactly one listener method and passes only the ad.
        switch (kind) {
            case 0:
                relay.listener.onAdShownView(relay.ad);
                break;
            case 1:
                relay.listener.onAdRendered(relay.ad);
                break;
            case 2:
                relay.listener.onAdImpression(relay.ad);
                break;
            case 3:
                relay.listener.onAdClickedView(relay.ad);
                break;
            case 4:
                relay.listener.onAdLoaded(relay.ad);
                break;
            case 5:
                relay.listener.onAdVisible(relay.ad);
                break;
            // Any kind outside 0 to 5, not only 6, ends here and is delivered as an expiry.
            default:
                relay.listener.onAdExpiredView(relay.ad);
                break;
        }
    }
}
