/*
 * Defines six fixed consent versions, each pairing a version name with a preference key or key
 * prefix handed to ClickRecord. isConsentKey checks a preference key against the versions' prefKey
 * values and returns on the first match.
 */
package com.appodeal.consent.cache;

public final class PrivacyConsentVersion extends ClickRecord {
    public static final PrivacyConsentVersion ApdPrivacyV1 = new PrivacyConsentVersion("APD_PRIVACY_V1", null);
    public static final PrivacyConsentVersion ApdPrivacyV2 = new PrivacyConsentVersion("APD_PRIVACY_V2", "IABTCF_ApdPrivacyConsent");
    public static final PrivacyConsentVersion GooglePrivacy = new PrivacyConsentVersion("GOOGLE_PRIVACY", "IABTCF_AddtlConsent");
    public static final PrivacyConsentVersion IabTcfV1 = new PrivacyConsentVersion("IAB_TCF_V1.1", "IABConsent_");
    public static final PrivacyConsentVersion IabTcfV2 = new PrivacyConsentVersion("IAB_TCF_V2.2", "IABTCF_");
    public static final PrivacyConsentVersion IabUsPrivacy = new PrivacyConsentVersion("IAB_US_PRIVACY", "IABUSPrivacy_String");

    public PrivacyConsentVersion(String str, String str2) {
        super(str, str2);
    }

    /** Whether the preference key is a consent key: a version's key, or a key under its prefix. */
    public static boolean isConsentKey(String key) {
        // ApdPrivacyV1, the only version built with a null second argument, is left out of this
        // array.
        for (PrivacyConsentVersion version : new PrivacyConsentVersion[] {ApdPrivacyV2, GooglePrivacy, IabTcfV1, IabTcfV2, IabUsPrivacy}) {
            // startsWith also holds when the strings are equal, so an exact key matches too; a
            // null key throws.
            if (key.startsWith(version.prefKey)) {
                return true;
            }
        }
        return false;
    }
}
