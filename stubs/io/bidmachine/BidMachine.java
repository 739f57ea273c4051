package io.bidmachine;

import android.content.Context;

import java.util.Map;

import ad.dispatch.Logger;
import errors.AdError;
import io.bidmachine.protobuf.InitResponse;
import io.bidmachine.protobuf.RequestTokenPayload;
import io.bidmachine.protobuf.TokenConfiguration;

/**
 * Stand-in for the bidding SDK core's entry point (the SDK core is not served). It names the URLs of
 * the auction and init servers (stand-ins on 127.0.0.1, {@link BidMachineServer}; the system
 * property bidmachine.server.url points them elsewhere), starts the init request and builds bid
 * tokens.
 */
public final class BidMachine {

    private BidMachine() {
    }

    /** Auction server of the ad requests. */
    public static String auctionUrl() {
        return System.getProperty(BidMachineServer.URL_PROPERTY, "http://127.0.0.1:8090") + "/auction";
    }

    /** Init server of the SDK. */
    public static String initUrl() {
        return System.getProperty(BidMachineServer.URL_PROPERTY, "http://127.0.0.1:8090") + "/init";
    }

    /** Builds a bid token for the placement on a background thread (task 12 runs {@link #b}). */
    public static void getBidToken(Context context, AdPlacementConfig placementConfig, BidTokenCallback callback) {
        ad.dispatch.AdUtils.runOnBackground(new app.tasks.SwitchTaskRunnable(callback, context, placementConfig, 12));
    }

    /** Builds a bid token for the placement and hands its hash value to the callback (null when none). */
    public static void createBidToken(BidTokenCallback callback, Context context, AdPlacementConfig placementConfig) {
        RequestTokenPayload.Builder builder = RequestTokenPayload.newBuilder();
        BidTokenManager.createBidToken(context, builder, placementConfig);
        String token = builder.getTokenHashValue();
        if (callback != null) {
            callback.onBidTokenReceived(token == null || token.isEmpty() ? null : token);
        }
    }

    /**
     * Starts the SDK init request (retried with back-off while it fails). Its answer sets the bid
     * token configuration of each ad format and the response cache limits of each ads type.
     */
    public static RetryScheduler initialize() {
        // Takes no context or source id here and reports to no initialization callback, unlike the
        // public BidMachine.initialize(Context, String), which has both.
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
                AdResponseManager.placementControls.putAll(response.getAdCachePlacementControlsMap());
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
