package com.appodeal.consent;

import E0.V_2;

import Z4.h_2;

public final class UmpConsentInformation extends ConsentInformation {
    public final V_2 information;

    public UmpConsentInformation(V_2 consentInformation) {
        super(CmpType.Ump, null);
        h_2.e(consentInformation, "information");
        this.information = consentInformation;
    }

    @Override
    public final ConsentStatus getStatus() {
        V_2 information = this.information;
        boolean initialized;
        // information.e is read while holding information.d's lock; consent_status is read only
        // when e is true, otherwise it stays 0.
        synchronized (information.d) {
            initialized = information.e;
        }
        int consentStatus = 0;
        if (initialized) {
            consentStatus = information.a.b.getInt("consent_status", 0);
        }
        // 0 maps to Unknown, 1 to NotRequired, 2 to Required and 3 to Obtained; any other value
        // also gives Unknown.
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
        return "UmpConsentInformation(status=" + getStatus() + ", type=" + getType() + ")";
    }
}
