package adapter;

import creative.AdRequestError;

/**
 * Delivers an ad event that carries an error to the relay's listener: kind 0 onAdClicked, kind 1
 * onAdRendered.
 */
public final class AdErrorTask implements Runnable {
    public final AdEventRelay relay;
    public final AdRequestError error;
    public final int kind;

    public AdErrorTask(AdEventRelay relay, AdRequestError error, int kind) {
        this.relay = relay;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            relay.listener.onAdClicked(relay.ad, error);
        } else {
            relay.listener.onAdRendered(relay.ad, error);
        }
    }
}
