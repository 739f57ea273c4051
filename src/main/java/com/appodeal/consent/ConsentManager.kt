package com.appodeal.consent

import android.content.Context
import com.appodeal.consent.cache.ConsentCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The SDK's consent entry point: the consent preferences, the consent information of the last update,
 * loading the consent form and revoking consent.
 */
object ConsentManager {

    @JvmStatic
    val privacyPreferences: ConsentCache = ConsentCache()

    @JvmStatic
    var consentInformation: ConsentInformation? = null

    val getConsentForm = GetConsentForm()

    val revokeConsent = RevokeConsent()

    /** Loads the consent form and tells exactly one of the two listeners, on the main thread. */
    @JvmStatic
    fun load(
        context: Context,
        successListener: OnConsentFormLoadSuccessListener,
        failureListener: OnConsentFormLoadFailureListener,
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            ConsentFormLoader(context, failureListener, successListener).load()
        }
    }

    /** A form that failed to load counts as dismissed with that error. */
    @JvmStatic
    fun a(listener: OnConsentFormDismissedListener, error: ConsentManagerError) {
        listener.onConsentFormDismissed(error)
    }

    /** Builds the consent form of the current consent information. */
    class GetConsentForm {
        suspend fun fetch(
            context: Context,
            privacyPreferences: ConsentCache,
            consentInformation: ConsentInformation?,
        ): Result<ConsentForm> {
            val information = consentInformation
                ?: return Result.failure(
                    ConsentManagerError.InternalError("Consent information is not loaded", null)
                )
            return runCatching { ConsentForm(context, information) }
        }
    }

    /** Revoking consent drops what the consent preferences hold. */
    class RevokeConsent {
        suspend fun revokeConsent(
            context: Context,
            privacyPreferences: ConsentCache,
            consentInformation: ConsentInformation?,
        ) {
            privacyPreferences.apdPreferences?.edit()?.clear()?.apply()
            privacyPreferences.consentPreferences?.edit()?.clear()?.apply()
        }
    }
}
