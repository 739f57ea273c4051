/*
 * The two failure callbacks take an AdError. onBrokenCreativeEvent takes a Map<String, Object>,
 * the type AdErrorMapper.toMap returns.
 */
package listeners;

import errors.AdError;

import java.util.Map;

/**
 * Callback of an ad of the mediation SDK, told of the ad's show, expiry, click, broken creative
 * and failures.
 */
public interface AdCallback {
    void onAdShown();

    void onAdExpired();

    void onAdClicked();

    void onBrokenCreativeEvent(Map<String, Object> data);

    void onAdLoadFailed(AdError error);

    void onAdShowFailed(AdError error);
}
