package auction;

import android.content.Context;

import io.bidmachine.protobuf.Waterfall;

/**
 * Stand-in for a BidMachine waterfall ad-unit instance. Its network SDK is not part of this build:
 * load keeps the request for the host that answers it, and finishLoading records the outcome.
 */
public class AdInstance {
    public final Waterfall.AdUnit adUnit;
    public int state;
    public Context context;
    public AdLoadCallback callback;
    public Boolean finished;

    public AdInstance(Waterfall.AdUnit adUnit) {
        this.adUnit = adUnit;
    }

    public void load(Context context, AdLoadCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void finishLoading(boolean loaded) {
        finished = loaded;
    }
}
