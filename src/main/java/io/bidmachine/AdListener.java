/*
 * Each callback receives the ad concerned, and the two failure callbacks also receive the error.
 */
package io.bidmachine;

import errors.AdError;

/** Listener of one ad's load, show and click events. */
public interface AdListener {
    void onAdLoaded(IAd ad);

    void onAdLoadFailed(IAd ad, AdError error);

    void onAdShowFailed(IAd ad, AdError error);

    void onAdImpression(IAd ad);

    void onAdClicked(IAd ad);

    void onAdExpired(IAd ad);
}
