package io.bidmachine;

/** Stand-in for the BidMachine SDK's bid-token callback. */
public interface BidTokenCallback {
    void onTokenReceived(String token);
}
