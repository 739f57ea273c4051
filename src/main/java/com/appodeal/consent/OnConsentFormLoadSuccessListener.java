/*
 * ConsentManager.load calls this on the main thread with the built form.
 */
package com.appodeal.consent;

/** Receives the consent form once it is loaded. */
public interface OnConsentFormLoadSuccessListener {
    void onConsentFormLoadSuccess(ConsentForm form);
}
