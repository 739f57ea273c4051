package com.appodeal.ads.regulator.usecases

/**
 * Suspends until the activity provider held by the listener reports a resumed activity.
 */
internal class AwaitResumedActivityUseCase(
    private val context: com.appodeal.ads.adapters.iab.unified.g,
) {
    /**
     * Evaluated on every access; a context.b that is not a ContextProviderImpl throws ClassCastException here.
     */
    private val awaiter: com.appodeal.ads.context.ContextProviderImpl
        get() = context.b as com.appodeal.ads.context.ContextProviderImpl

    suspend operator fun invoke(): Any? {
        return awaiter.activityProvider.awaitResumedActivity()
    }
}
