package io.bidmachine;

import android.content.Context;

import io.bidmachine.protobuf.RequestTokenPayload;

/**
 * Stand-in for the bidding SDK core's entry point (the SDK core is not served). It holds the URLs of
 * the auction and init servers, which are stand-ins on 127.0.0.1 that a setting points at, and
 * builds bid tokens.
 */
public final class BidMachine {
    /** Auction server of the ad requests. */
    public static String auctionUrl = "http://127.0.0.1:8090/auction";
    /** Init server of the SDK. */
    public static String initUrl = "http://127.0.0.1:8090/init";

    private BidMachine() {
    }

    /**
     * Builds a bid token for the placement on a background thread and hands its hash value to the
     * callback (null when no token could be built).
     */
    public static void b(BidTokenCallback callback, Context context, AdPlacementConfig placementConfig) {
        ad.dispatch.AdUtils.runOnBackground(() -> {
            RequestTokenPayload.Builder builder = RequestTokenPayload.newBuilder();
            BidTokenManager.createBidToken(context, builder, placementConfig);
            String token = builder.getTokenHashValue();
            if (callback != null) {
                callback.onBidTokenReceived(token == null || token.isEmpty() ? null : token);
            }
        });
    }
}
