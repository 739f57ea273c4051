/*
 * Bridges Android callback APIs into coroutines. fetchAppSetId suspends until the AppSet client's
 * task reports success or failure. revokeConsent passes the shared ConsentManager state to its
 * revoke routine and then clears the stored consent information.
 */
package com.appodeal.advertising

import android.content.Context
import android.util.Log
import com.appodeal.consent.ConsentManager
import com.google.android.gms.appset.AppSet
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class AdvertisingBackgroundTask(private val context: Context) {

    /**
     * Resumes with the AppSet info on success, or throws the task's error. A synchronous exception
     * from getting the client or task is rethrown only while the continuation is still active.
     */
    suspend fun fetchAppSetId(): Any? {
        return suspendCancellableCoroutine { continuation ->
            try {
                val appSetIdClient = AppSet.getClient(context)
                val appSetIdInfoTask = appSetIdClient.appSetIdInfo
                appSetIdInfoTask
                    .addOnSuccessListener { appSetInfo -> continuation.resume(appSetInfo) { } }
                    .addOnFailureListener { error ->
                        Log.e("AppSetIdInfoManager", "AppSetId wasn't received. Exception", error)
                        continuation.resumeWithException(error)
                    }
            } catch (error: Exception) {
                if (continuation.isActive) {
                    Log.e("AppSetIdInfoManager", "AppSetId wasn't received. Exception", error)
                    continuation.resumeWithException(error)
                }
            }
        }
    }

    suspend fun revokeConsent() {
        ConsentManager.revokeConsent.revokeConsent(
                context,
                ConsentManager.privacyPreferences,
                ConsentManager.consentInformation,
        )
        // Cleared only after the revoke call has received the current value.
        ConsentManager.consentInformation = null
    }
}
