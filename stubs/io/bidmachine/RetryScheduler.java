package io.bidmachine;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for the bidding SDK core's init request scheduler (the SDK core is not served): sends the
 * init request to the init server (a stand-in on 127.0.0.1, {@link BidMachine#initUrl()}) and retries
 * it with a doubling delay while it fails. {@code pending} holds the init requests in flight.
 */
public final class RetryScheduler {
    public static final long INITIAL_RETRY_DELAY = 1000L;
    public static final long MAX_RETRY_DELAY = 60000L;

    public final BidMachineTrackingObject tracker = new BidMachineTrackingObject();
    public final Collection<RetryTask> pending = new CopyOnWriteArraySet<>();
    public final Runnable retryRunnable = new AdRunnable(this);
    public final InitRequestCallback callback;
    public String initUrl = BidMachine.initUrl();
    public long retryDelay;

    public RetryScheduler(InitRequestCallback callback) {
        this.callback = callback;
    }

    /** Starts the first init request. */
    public void start() {
        retryRunnable.run();
    }
}
