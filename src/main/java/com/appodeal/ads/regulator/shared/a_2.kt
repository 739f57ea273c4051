package com.appodeal.ads.regulator.shared

import android.content.SharedPreferences
import com.appodeal.ads.ext.logInternal

internal class a_2(
    private val key: String?,
    private val consentUseCase: c_2,
    private val preferences: SharedPreferences
) {
    /**
     * Re-reads the IAB value stored under the changed preference key and logs it.
     * All keys except the APD privacy consent also re-parse the preferences first.
     */
    operator fun invoke() {
        when (key) {
            "IABTCF_ApdPrivacyConsent" -> {
                // This branch skips b(preferences), so only field f is refreshed.
                consentUseCase.f =
                    c_2.a(consentUseCase, preferences, "IABTCF_ApdPrivacyConsent")
                logInternal(tag, "updateTcfApdPrivacyString: ${consentUseCase.f}",)
            }

            "IABUSPrivacy_String" -> {
                // b runs before the string is read, so the assignment below lands after whatever b
                // has updated.
                consentUseCase.b(preferences)
                consentUseCase.e =
                    c_2.a(consentUseCase, preferences, "IABUSPrivacy_String")
                logInternal(tag, "updateUSPrivacyString: ${consentUseCase.e}",)
            }

            "IABConsent_ConsentString" -> {
                consentUseCase.b(preferences)
                consentUseCase.d =
                    c_2.a(consentUseCase, preferences, "IABConsent_ConsentString")
                logInternal(tag, "updateConsentString: ${consentUseCase.d}")
            }

            "IABTCF_TCString" -> {
                consentUseCase.b(preferences)
                consentUseCase.c =
                    c_2.a(consentUseCase, preferences, "IABTCF_TCString")
                logInternal(tag, "updateTcfTcString: ${consentUseCase.c}")
            }
        }
    }

    /**
     * Keys not matched below, including a null key, fall through the when and leave the consent
     * state untouched.
     */
    companion object {
        private const val tag = "IABSharedPreference"
    }
}
