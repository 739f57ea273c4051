/*
 * get() rebuilds text such as "Retry init request in 500 ms" from delay on every call; LazyValue
 * can keep one result.
 */
package io.bidmachine;

import lazy.ValueProvider;

/** Log text for an init request that is retried after a delay. */
public final class RetryDelayMessageSupplier implements ValueProvider {
    public final long delay;

    public RetryDelayMessageSupplier(long delay) {
        this.delay = delay;
    }

    @Override
    public Object get() {
        return "Retry init request in " + delay + " ms";
    }
}
