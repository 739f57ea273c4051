/*
 * Consent information for the UMP CMP type that derives its status on each call from a
 * ConsentInfoState: it checks the state's updatePending flag and, when that flag is set, maps the
 * stored consent_status integer to a ConsentStatus.
 */
package com.appodeal.consent;

import app.ads.ConsentPreferences;

import kotlin.jvm.internal.Intrinsics;

import ump.ConsentInfoState;

public final class UmpConsentInformation extends ConsentInformation {
    public final ConsentInfoState information;

    public UmpConsentInformation(ConsentInfoState information) {
        super(CmpType.Ump, null);
        Intrinsics.checkNotNullParameter(information, "information");
        this.information = information;
    }

    @Override
    public final ConsentStatus getStatus() {
        ConsentInfoState information = this.information;
        boolean initialized;
        // updatePending is read while holding the lock; consent_status is read only when it is
        // true, otherwise it stays 0.
        synchronized (information.lock) {
            initialized = information.updatePending;
        }
        int consentStatus = 0;
        if (initialized) {
            consentStatus = ((ConsentPreferences) information.component.consentPreferences).preferences.getInt("consent_status", 0);
        }
        // Mapping: 0 gives Unknown, 1 NotRequired, 2 Required and 3 Obtained; any other stored
        // number also gives Unknown.
        if (consentStatus == 0) {
            return ConsentStatus.Unknown;
        }
        if (consentStatus != 1) {
            return consentStatus != 2 ? consentStatus != 3 ? ConsentStatus.Unknown : ConsentStatus.Obtained : ConsentStatus.Required;
        }
        return ConsentStatus.NotRequired;
    }

    @Override
    public final String toString() {
        // Calls getStatus, so every string rereads the lock and the preferences rather than a
        // cached value.
        return "UmpConsentInformation(status=" + getStatus() + ", type=" + getType() + ")";
    }
}
