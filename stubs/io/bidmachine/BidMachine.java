package io.bidmachine;

import android.content.Context;

import java.util.Map;

import ad.dispatch.Logger;
import errors.AdError;
import io.bidmachine.protobuf.InitResponse;
import io.bidmachine.protobuf.RequestTokenPayload;
import io.bidmachine.protobuf.TokenConfiguration;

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

    /**
     * Starts the SDK init request (retried with back-off while it fails). Its answer sets the bid
     * token configuration of each ad format and the response cache limits of each ads type.
     */
    public static RetryScheduler initialize() {
        RetryScheduler scheduler = new RetryScheduler(new InitRequestCallback() {
            @Override
            public void onSuccess(InitResponse response) {
                AdFormat[] formats = {AdFormat.BANNER, AdFormat.INTERSTITIAL, AdFormat.REWARDED, AdFormat.NATIVE};
                for (Map.Entry<String, TokenConfiguration> entry : response.getTokenConfigurationsMap().entrySet()) {
                    for (AdFormat format : formats) {
                        if (format.adsType.getName().equals(entry.getKey())) {
                            BidTokenManager.configurations.put(format, entry.getValue());
                        }
                    }
                }
                DialogOkListener.placementControls.putAll(response.getAdCachePlacementControlsMap());
            }

            @Override
            public void onFail(AdError error) {
                Logger.debug("Init request failed - " + error.message);
            }
        });
        scheduler.start();
        return scheduler;
    }
}
