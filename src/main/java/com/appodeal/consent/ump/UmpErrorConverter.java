/*
 * Maps consent-SDK form errors to InternalError so that they reach the same listeners as other
 * consent failures.
 */
package com.appodeal.consent.ump;

import com.appodeal.consent.ConsentManagerError;

import consent.FormError;

/** Turns a consent-SDK form error into the consent manager's own error type. */
public final class UmpErrorConverter {

    private UmpErrorConverter() {
    }

    /** Keeps the code and the message of the form error in an InternalError. */
    public static ConsentManagerError convert(FormError formError) {
        // No cause is kept. Code 3 with message x gives "UMP error 3: x".
        return new ConsentManagerError.InternalError(
                "UMP error " + formError.getErrorCode() + ": " + formError.getMessage(), null);
    }
}
