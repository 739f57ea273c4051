/*
 * Each instance makes its own single-thread executor, so the requests sent to it run one at a
 * time, in order.
 */
package app.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The background executor the consent SDK runs its requests on.
 */
public final class HandlerProvider {
    public final Executor executor = Executors.newSingleThreadExecutor();
}
