/*
 * Loads the consent form using ConsentManager's shared preferences and consent information, and
 * reports the outcome to exactly one of the two listeners.
 */
package com.appodeal.consent

import android.content.Context

class ConsentFormLoader(
    private val context: Context,
    private val failureListener: OnConsentFormLoadFailureListener,
    private val successListener: OnConsentFormLoadSuccessListener,
) {

    suspend fun load() {
        ConsentManager.getConsentForm.fetch(
            context,
            ConsentManager.privacyPreferences,
            ConsentManager.consentInformation
        ).onFailure { error ->
            error.printStackTrace()
            // Errors that are not already a ConsentManagerError are wrapped as InternalError,
            // keeping the original as the cause.
            val consentError = error as? ConsentManagerError
                ?: ConsentManagerError.InternalError(error.message, error)
            failureListener.onConsentFormLoadFailure(consentError)
        }.onSuccess {
            successListener.onConsentFormLoadSuccess(it)
        }
    }
}
