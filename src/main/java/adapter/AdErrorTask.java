/*
 * Runnable that hands one error event of an AdEventRelay to the relay's listener, passing the
 * relay's ad together with the stored error.
 */
package adapter;

import model.AdRequestError;

/**
 * Delivers an ad event that carries an error to the relay's listener: kind 0
 * onAdShowFailedInternal, kind 1 onAdLoadFailedNoFill.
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
        // Only kind 0 selects the show failure; every other value, not just 1, is delivered as a
        // no-fill load failure.
        if (kind == 0) {
            relay.listener.onAdShowFailedInternal(relay.ad, error);
        } else {
            relay.listener.onAdLoadFailedNoFill(relay.ad, error);
        }
    }
}
