/*
 * Single-method callback that receives the token string.
 */
package io.bidmachine;

/** Receives a bid token built for a placement, or null when none could be built. */
public interface BidTokenCallback {
    void onBidTokenReceived(String token);
}
