package io.bidmachine;

/**
 * Stand-in for the bidding SDK core's ad object shown in a view (the SDK core is not served): it
 * reports its lifecycle to the ad's process callback.
 */
public class ViewAdObject {
    public final AdProcessCallback processCallback;

    public ViewAdObject(AdProcessCallback processCallback) {
        this.processCallback = processCallback;
    }

    public AdProcessCallback getProcessCallback() {
        return processCallback;
    }
}
