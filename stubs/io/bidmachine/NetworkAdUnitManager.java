package io.bidmachine;

/**
 * Stand-in for the bidding SDK core's network ad unit manager (the SDK core is not served): holds the
 * network auction result of the unit's last response until it is cleared.
 */
public final class NetworkAdUnitManager {
    public Object networkAuctionResult;

    public void notifyNetworkAuctionResult(Object result) {
        this.networkAuctionResult = result;
    }

    public void notifyNetworkClearAuction() {
        this.networkAuctionResult = null;
    }
}
