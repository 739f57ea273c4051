/*
 * Gives callers one suspending call that fetches the holder's activity provider afresh on every
 * invocation. It returns whatever awaitResumedActivity yields, typed only as Any?.
 */
package com.appodeal.ads.regulator.usecases

import com.appodeal.ads.adapters.iab.unified.ConsentStepHolder

/**
 * Suspends until the activity provider held by the listener reports a resumed activity.
 */
internal class AwaitResumedActivityUseCase(
    private val context: ConsentStepHolder,
) {
    /**
     * Evaluated on every access; a context.target that is not a ContextProviderImpl throws ClassCastException here.
     */
    private val awaiter: com.appodeal.ads.context.ContextProviderImpl
        get() = context.target as com.appodeal.ads.context.ContextProviderImpl

    suspend operator fun invoke(): Any? {
        // No timeout or cancellation handling is added here, so this call stays suspended for as
        // long as awaitResumedActivity does.
        return awaiter.activityProvider.awaitResumedActivity()
    }
}
