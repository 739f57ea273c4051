/*
 * Applies one changed IAB preference to the RegulatorPreferences store. The key given at
 * construction selects which store field is re-read with RegulatorPreferences.readString. The new
 * value is then logged under the IABSharedPreference tag. Of the four handled keys, three also
 * refresh the whole store through parseFromPreferences before their own field is set.
 */
package com.appodeal.ads.regulator.shared

import android.content.SharedPreferences
import com.appodeal.ads.ext.logInternal

/**
 * One instance handles one change; IabPreferenceUpdater builds a new instance for each change it
 * runs.
 */
internal class IabPreferenceRefresher(
    private val key: String?,
    private val consentUseCase: RegulatorPreferences,
    private val preferences: SharedPreferences
) {
    /**
     * Re-reads the IAB value stored under the changed preference key and logs it.
     * All keys except the APD privacy consent also re-parse the preferences first.
     */
    operator fun invoke() {
        // Each branch writes a different store field: apdPrivacyConsent, usPrivacy, consentString
        // or gdpr.
        when (key) {
            "IABTCF_ApdPrivacyConsent" -> {
                // This branch skips parseFromPreferences, so only apdPrivacyConsent is refreshed.
                consentUseCase.apdPrivacyConsent =
                    RegulatorPreferences.readString(consentUseCase, preferences, "IABTCF_ApdPrivacyConsent")
                // The logged value is read back from the store after the assignment, so the log
                // shows exactly what was stored.
                logInternal(tag, "updateTcfApdPrivacyString: ${consentUseCase.apdPrivacyConsent}",)
            }

            "IABUSPrivacy_String" -> {
                // parseFromPreferences runs before the string is read, so the assignment below lands
                // after whatever it has updated.
                consentUseCase.parseFromPreferences(preferences)
                consentUseCase.usPrivacy =
                    RegulatorPreferences.readString(consentUseCase, preferences, "IABUSPrivacy_String")
                logInternal(tag, "updateUSPrivacyString: ${consentUseCase.usPrivacy}",)
            }

            "IABConsent_ConsentString" -> {
                // Same order as the US privacy branch: the full parse first, then the single
                // field.
                consentUseCase.parseFromPreferences(preferences)
                consentUseCase.consentString =
                    RegulatorPreferences.readString(consentUseCase, preferences, "IABConsent_ConsentString")
                logInternal(tag, "updateConsentString: ${consentUseCase.consentString}")
            }

            "IABTCF_TCString" -> {
                consentUseCase.parseFromPreferences(preferences)
                // The TCF string is stored in the field named gdpr, not in consentString.
                consentUseCase.gdpr =
                    RegulatorPreferences.readString(consentUseCase, preferences, "IABTCF_TCString")
                logInternal(tag, "updateTcfTcString: ${consentUseCase.gdpr}")
            }
        }
    }

    /**
     * Keys not matched below, including a null key, fall through the when and leave the consent
     * state untouched.
     */
    companion object {
        /**
         * All four branches log under this one tag.
         */
        private const val tag = "IABSharedPreference"
    }
}
