/*
 * Carries the consent manager's error as its only field. toString wraps the error's own text, and
 * a null error prints as Error(null).
 */
package com.appodeal.ads.regulator;

import com.appodeal.consent.ConsentManagerError;

/**
 * The result of a consent form that was closed with an error.
 */
public final class ConsentFormError {

    public final ConsentManagerError error;

    public ConsentFormError(ConsentManagerError error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return "Error(" + error + ")";
    }
}
