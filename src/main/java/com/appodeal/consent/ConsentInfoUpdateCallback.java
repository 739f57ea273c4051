/*
 * requestConsentInfoUpdate calls exactly one of these, on the main thread.
 */
package com.appodeal.consent;

/** Told once how a consent-info update ended. */
public interface ConsentInfoUpdateCallback {
    void onUpdated();

    void onFailed(ConsentManagerError error);
}
