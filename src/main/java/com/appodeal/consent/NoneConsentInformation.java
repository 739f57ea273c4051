/*
 * Consent information for the None CMP type that just returns the status given at construction; a
 * null status throws at once, and toString prints that status with the type.
 */
package com.appodeal.consent;

import kotlin.jvm.internal.Intrinsics;

public final class NoneConsentInformation extends ConsentInformation {
    public final ConsentStatus status;

    public NoneConsentInformation(ConsentStatus consentStatus) {
        super(CmpType.None, null);
        Intrinsics.checkNotNullParameter(consentStatus, "status");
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
