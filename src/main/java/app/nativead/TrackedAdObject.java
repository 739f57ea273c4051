package app.nativead;

import io.bidmachine.AdProcessCallback;

/**
 * An ad object whose views are tracked for visibility: the callback it reports to, and whether
 * its visibility impression was tracked.
 */
public abstract class TrackedAdObject {
    public final AdProcessCallback processCallback;
    public volatile boolean impressionTracked;

    protected TrackedAdObject(AdProcessCallback processCallback) {
        this.processCallback = processCallback;
    }

    public AdProcessCallback getProcessCallback() {
        return processCallback;
    }
}
