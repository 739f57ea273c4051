/*
 * A single-method callback, so a lambda can take the FormError of a form that failed to load.
 */
package ump;

import consent.FormError;

/** The consent SDK's listener for a consent form that failed to load (onConsentFormLoadFailure). */
public interface UmpFormLoadFailureListener {
    void onConsentFormLoadFailure(FormError formError);
}
