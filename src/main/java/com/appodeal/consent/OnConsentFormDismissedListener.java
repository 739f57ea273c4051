/*
 * dismissWithError calls this with the load error instead of null.
 */
package com.appodeal.consent;

/**
 * Told that the consent form was closed; the error is null when it closed normally.
 */
public interface OnConsentFormDismissedListener {

    void onConsentFormDismissed(ConsentManagerError error);
}
