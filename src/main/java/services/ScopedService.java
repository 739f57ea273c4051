/*
 * Base class that keeps the coroutine context it was built with, for running its work.
 */
package services;

import kotlin.coroutines.CoroutineContext;

/** A service whose work runs in coroutine scopes on its own dispatcher. */
public class ScopedService {
    public final CoroutineContext dispatcher;

    public ScopedService(CoroutineContext dispatcher) {
        this.dispatcher = dispatcher;
    }
}
