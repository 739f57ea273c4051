/*
 * Holds one shared coroutine scope, created on first access and reused by every caller.
 */
package com.appodeal.ads.adapters.iab.utils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/** The scope the IAB adapters fetch their ads in: IO threads, one failed fetch does not cancel the others. */
public final class IabFetchScope {
    /**
     * LazyKt.lazy defaults to synchronized initialization, so concurrent first reads still create
     * a single scope. SupervisorJob(null) has no parent, so no outer job can cancel it.
     */
    public static final Lazy<CoroutineScope> scope = LazyKt.lazy(
            () -> CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))));

    private IabFetchScope() {
    }
}
