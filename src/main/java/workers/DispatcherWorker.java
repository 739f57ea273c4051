/*
 * Wraps a given coroutine context as a CoroutineScope, so coroutines launched in it inherit that
 * context, including its dispatcher and any job.
 */
package workers;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

/** A coroutine scope that runs its work on the given dispatcher. */
public final class DispatcherWorker implements CoroutineScope {
    public final CoroutineContext context;

    public DispatcherWorker(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }
}
