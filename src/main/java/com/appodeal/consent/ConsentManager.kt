/*
 * Runs the consent flows on the main thread and keeps their shared state in one object.
 * requestConsentInfoUpdate first initializes privacyPreferences and then hands them to
 * ConsentFileLoader. Only a successful result replaces consentInformation. GetConsentForm and
 * RevokeConsent take the preferences and the information as arguments, so callers pass the values
 * this object holds.
 */
package com.appodeal.consent

import android.content.Context
import com.appodeal.consent.cache.ConsentCache
import com.appodeal.consent.cache.ConsentCacheDefaults
import com.appodeal.consent.cache.PrivacyConsentVersion
import com.appodeal.consent.networking.ConsentFileLoader
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import storage.formDirectory
import java.io.File

/**
 * The SDK's consent entry point: the consent preferences, the consent information of the last update,
 * loading the consent form and revoking consent.
 */
object ConsentManager {

    /**
     * Resolved once, when the object first loads. The as-cast throws ClassCastException if the
     * holder's value is not a ConsentCache.
     */
    @JvmStatic
    val privacyPreferences: ConsentCache = ConsentCacheDefaults.clientHolder.value as ConsentCache

    /**
     * Null until the first successful update. A failed update leaves the previous value in place.
     */
    @JvmStatic
    var consentInformation: ConsentInformation? = null

    val getConsentForm = GetConsentForm()

    val revokeConsent = RevokeConsent()

    /**
     * Opens the consent preferences, then runs the consent-file request and keeps the consent
     * information it gives; tells the callback once how it ended, on the main thread.
     */
    @JvmStatic
    fun requestConsentInfoUpdate(parameters: ConsentUpdateRequestParameters, callback: ConsentInfoUpdateCallback) {
        CoroutineScope(Dispatchers.Main).launch {
            // Suspends until initialize finishes, so the file request below never runs on
            // uninitialized preferences.
            suspendCoroutineUninterceptedOrReturn<Any?> {
                // initialize takes the caller's frame, a ContinuationImpl that Kotlin can't name.
                privacyPreferences.initialize(parameters.context, frame(it))
            }
            ConsentFileLoader().fetchConsentFile(parameters, privacyPreferences).onSuccess {
                consentInformation = it
                callback.onUpdated()
            }.onFailure {
                // Errors that are already of the manager's type pass through. Anything else is
                // wrapped with its message and cause, so the callback only ever sees
                // ConsentManagerError.
                callback.onFailed(it as? ConsentManagerError ?: ConsentManagerError.InternalError(it.message, it))
            }
        }
    }

    /**
     * An unchecked cast to whatever type the call site expects. Nothing is checked at this point.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> frame(continuation: Any): T = continuation as T

    /** Loads the consent form and tells exactly one of the two listeners, on the main thread. */
    @JvmStatic
    fun load(
        context: Context,
        successListener: OnConsentFormLoadSuccessListener,
        failureListener: OnConsentFormLoadFailureListener,
    ) {
        // Each call launches its own coroutine in a new main-thread scope, which nothing here
        // cancels.
        CoroutineScope(Dispatchers.Main).launch {
            ConsentFormLoader(context, failureListener, successListener).load()
        }
    }

    /** A form that failed to load counts as dismissed with that error. */
    @JvmStatic
    fun dismissWithError(listener: OnConsentFormDismissedListener, error: ConsentManagerError) {
        listener.onConsentFormDismissed(error)
    }

    /** Builds the consent form of the current consent information; a form file that can't be read fails. */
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
            return runCatching {
                // Only the None platform has saved HTML. A missing or unreadable file throws, and
                // runCatching returns that raw exception, not a ConsentManagerError.
                val html = if (information.type == CmpType.None) File(context.cacheDir.formDirectory, "form.html").readText() else null
                ConsentForm(context, information, html)
            }
        }
    }

    /**
     * Revoking consent drops what the SDK's preferences hold and the consent keys (those of
     * PrivacyConsentVersion) of the default preferences, whose other keys are the host app's.
     */
    class RevokeConsent {
        suspend fun revokeConsent(
            context: Context,
            privacyPreferences: ConsentCache,
            consentInformation: ConsentInformation?,
        ) {
            // Null SDK preferences skip this step. apply writes asynchronously.
            privacyPreferences.apdPreferences?.edit()?.clear()?.apply()
            val preferences = privacyPreferences.consentPreferences ?: return
            val editor = preferences.edit()
            // Removals go through one editor over a snapshot of the keys, so keys that
            // isConsentKey rejects stay untouched.
            preferences.all.keys.filter(PrivacyConsentVersion::isConsentKey).forEach { editor.remove(it) }
            editor.apply()
        }
    }
}
