/*
 * ConsentManager.load calls this on the main thread when loading fails.
 */
package com.appodeal.consent;

/** Receives the error when the consent form fails to load. */
public interface OnConsentFormLoadFailureListener {
    void onConsentFormLoadFailure(ConsentManagerError error);
}
