package com.appodeal.consent;

import Z4.h_2;

/**
 * Consent information for CmpType.None; the status is fixed when constructed and getStatus always
 * returns it.
 */
public final class NoneConsentInformation extends ConsentInformation {
    public final ConsentStatus status;

    public NoneConsentInformation(ConsentStatus consentStatus) {
        super(CmpType.None, null);
        h_2.e(consentStatus, "status");
        this.status = consentStatus;
    }

    @Override
    public final ConsentStatus getStatus() {
        return this.status;
    }

    @Override
    public final String toString() {
        return "NoneConsentInformation(status=" + this.status + ", type=" + getType() + ")";
    }
}
