package com.appodeal.advertising

import android.content.Context
import kotlinx.coroutines.flow.first

/**
 * Only the caller that wins the compareAndSet starts the fetch, so concurrent calls share a single
 * profile request.
 */
internal class AdvertisingProfileFetcher(private val context: Context) {
    suspend fun fetch(): AdvertisingInfo.AdvertisingProfile {
        // Only the caller that moves the state out of NotRequested starts the fetch
        if (AdvertisingInfo.state.compareAndSet(AdvertisingPermission.NotRequested, AdvertisingPermission.GoogleAdId)) {
            AdvertisingInfo.fetchAdvertisingProfile(context)
        }

        // Suspends until some caller's fetch reaches an InitializedState. If that state carries no
        // profile, the default profile is returned.
        return (AdvertisingInfo.state.first { it is InitializedState } as? InitializedState)?.advertisingProfile
            ?: AdvertisingInfo.getDefaultProfile(context)
    }
}
