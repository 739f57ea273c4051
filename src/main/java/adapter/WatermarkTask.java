/*
 * Runnable for the relay's events that carry a payload; the payload is stored untyped and cast to
 * the type the chosen listener method expects only when the task runs.
 */
package adapter;

import creative.BrokenCreativeData;

import model.DialogOptions;

/**
 * Delivers an ad event that carries data to the relay's listener: kind 0 onBrokenCreative with the
 * broken-creative data, kind 1 onAdShowDialogFromView with the dialog options.
 */
public final class WatermarkTask implements Runnable {
    public final AdEventRelay relay;
    public final int kind;
    public final Object data;

    public WatermarkTask(AdEventRelay relay, int kind, Object data) {
        this.relay = relay;
        this.kind = kind;
        this.data = data;
    }

    @Override
    public void run() {
        // Any kind but 0 takes the dialog branch; a payload of the wrong type throws
        // ClassCastException here, at run time.
        if (kind == 0) {
            relay.listener.onBrokenCreative(relay.ad, (BrokenCreativeData) data);
        } else {
            relay.listener.onAdShowDialogFromView(relay.ad, (DialogOptions) data);
        }
    }
}
