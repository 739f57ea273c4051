/*
 * Carries an ad request under a random UUID and expires by posting itself to the background
 * handler. run then reports the expiry to the listener.
 */
package io.bidmachine;

import java.util.UUID;

import ad.dispatch.AdUtils;

/**
 * A header-bidding token: the ad request built for a placement, under a random id, that expires
 * after the configured number of seconds and then tells its listener.
 */
public final class BidToken implements Runnable {
    public final AdRequest adRequest;
    public final int expirationTime;
    public final ExpirationListener<BidToken> listener;
    public final String id = UUID.randomUUID().toString();

    public BidToken(AdRequest adRequest, int expirationTime, ExpirationListener<BidToken> listener) {
        this.adRequest = adRequest;
        this.expirationTime = expirationTime;
        this.listener = listener;
    }

    public String getId() {
        return id;
    }

    public void startExpiration() {
        // Seconds become milliseconds in long arithmetic, so 30 posts a 30000 ms delay without int
        // overflow. Calling this twice queues two runs.
        AdUtils.backgroundHandler.postDelayed(this, expirationTime * 1000L);
    }

    public void stopExpiration() {
        // Removes every pending run of this token, so no expiry is reported after a stop.
        AdUtils.backgroundHandler.removeCallbacks(this);
    }

    public void destroyAdRequest() {
        // Any pending expiry stays queued; only stopExpiration removes it.
        adRequest.destroy();
    }

    /** The expiration itself. */
    @Override
    public void run() {
        listener.onExpired(this);
    }
}
