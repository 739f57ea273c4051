package io.bidmachine;

/** Stand-in for the bidding SDK core's auction result (the SDK core is not served). */
public final class AuctionResult {
    public final String id;
    public final String network;
    public final double price;

    public AuctionResult(String id, String network, double price) {
        this.id = id;
        this.network = network;
        this.price = price;
    }
}
