package nativead;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import io.bidmachine.BinderCallback;
import io.bidmachine.NetworkAdUnitManager;

/**
 * Stand-in for the bidding SDK core's native network ad unit (the SDK core is not served): one
 * native auction for a target, with the callback waiting for its result.
 */
public final class NativeAdUnit {
    public final NetworkAdUnitManager manager;
    public final AtomicBoolean destroyed = new AtomicBoolean(false);
    public final AtomicBoolean canceled = new AtomicBoolean(false);
    public final AtomicBoolean finished = new AtomicBoolean(false);
    public final WeakReference<Object> targetReference;
    public BinderCallback callback;

    public NativeAdUnit(NetworkAdUnitManager manager, Object target, BinderCallback callback) {
        this.manager = manager;
        this.targetReference = new WeakReference<>(target);
        this.callback = callback;
    }

    public BinderCallback getCallback() {
        return callback;
    }

    /** Ends the unit: its callback is dropped. */
    public void finish() {
        finished.set(true);
        callback = null;
    }
}
