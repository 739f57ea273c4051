/*
 * Creates and tracks bid tokens for header bidding. createBidToken builds an AdRequest of the
 * placement's format and collects header-bidding ad units from its placement extensions. When at
 * least one unit is found, it registers a BidToken under its id, starts its expiration timer and
 * writes the placement and token id into the request builder. removeBidToken removes a token and
 * stops its timer.
 */
package io.bidmachine;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.explorestack.protobuf.Any;
import com.explorestack.protobuf.Message;
import com.explorestack.protobuf.adcom.Placement;

import io.bidmachine.protobuf.RequestTokenPayload;
import io.bidmachine.protobuf.TokenConfiguration;
import io.bidmachine.protobuf.headerbidding.HeaderBiddingPlacement;

import banner.BannerRequestBuilder;
import ad.dispatch.Logger;
import interstitial.InterstitialRequestBuilder;
import nativead.NativeRequestBuilder;
import rewarded.RewardedRequestBuilder;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BidTokenManager {

    public final static BidMachineTrackingObject trackingObject = new BidMachineTrackingObject();

    /**
     * Token settings per ad format; a format missing here falls back to a default configuration in
     * createBidToken.
     */
    public final static ConcurrentHashMap<AdFormat, TokenConfiguration> configurations =
            new ConcurrentHashMap<>();

    /**
     * Live tokens keyed by id; entries are added in createBidToken and taken out by
     * removeBidToken.
     */
    public final static ConcurrentHashMap<String, BidToken> tokens = new ConcurrentHashMap<>();

    /**
     * Each extension is unpacked as a HeaderBiddingPlacement and its ad units are appended. An
     * extension that fails to unpack is skipped, and the others are still processed.
     */
    public static void addExtPlacements(@NonNull HeaderBiddingPlacement.Builder placementBuilder,
                               @NonNull List<Any> extProtoList) {
        for (Any extProto : extProtoList) {
            try {
                placementBuilder.addAllAdUnits(extProto.unpack(HeaderBiddingPlacement.class).getAdUnitsList());
            } catch (Throwable ignore) {
            }
        }
    }

    public static void createBidToken(@NonNull Context context,
                                      @NonNull RequestTokenPayload.Builder requestTokenBuilder,
                                      @NonNull AdPlacementConfig placementConfig) {
        try {
            AdRequest adRequest = null;
            AdFormat adFormat = placementConfig.getAdFormat();
            if (adFormat instanceof AdFormat.Banner) {
                adRequest = new BannerRequestBuilder(placementConfig).build();
            } else if (adFormat instanceof AdFormat.Interstitial) {
                adRequest = new InterstitialRequestBuilder(placementConfig).build();
            } else if (adFormat instanceof AdFormat.Rewarded) {
                adRequest = new RewardedRequestBuilder(placementConfig).build();
            } else if (adFormat instanceof AdFormat.Native) {
                adRequest = new NativeRequestBuilder(placementConfig).build();
            }
            // A format with no matching builder produces no token and leaves the builder
            // unchanged.
            if (adRequest == null) {
                return;
            }
            NetworkRegistry.registerAndInitializeCoreNetworks(context);
            TokenConfiguration configuration = null;
            AdFormat type = placementConfig.getAdFormat();
            if (type != null) {
                configuration = configurations.get(type);
            }
            // Without a per-format configuration, a default with an expiration time of 300 and no
            // ad-network list is used.
            if (configuration == null) {
                configuration = TokenConfiguration.newBuilder()
                        .setExpirationTime(300)
                        .build();
            }
            HeaderBiddingPlacement.Builder placementBuilder = HeaderBiddingPlacement.newBuilder();

            for (Message.Builder builder : adRequest.collectPlacementFormats(context,
                    configuration.getAdNetworksList(), null)) {
                if (builder instanceof Placement.DisplayPlacement.Builder) {
                    addExtPlacements(placementBuilder, ((Placement.DisplayPlacement.Builder) builder).getExtProtoList());
                } else if (builder instanceof Placement.VideoPlacement.Builder) {
                    addExtPlacements(placementBuilder, ((Placement.VideoPlacement.Builder) builder).getExtProtoList());
                }
            }
            // A token is created only when at least one ad unit was collected; otherwise nothing
            // is written to the builder.
            if (!placementBuilder.getAdUnitsList().isEmpty()) {
                BidToken bidToken = new BidToken(
                        adRequest,
                        configuration.getExpirationTime(),
                        new com.appodeal.ads.regulator.usecases.ConsentUseCase()
                );
                // The token is registered before its expiration starts, so an expiry can find it
                // in the map.
                tokens.put(bidToken.getId(), bidToken);
                bidToken.startExpiration();
                requestTokenBuilder.getPlacementBuilder()
                        .setHbPlacement(placementBuilder);
                requestTokenBuilder.setTokenHashValue(bidToken.getId());
                Logger.log("BidTokenManager", new TokenMessageSupplier(bidToken, 0));
            }
        } catch (Throwable ignore) {
            // On any failure, the token whose id the builder already carries is removed and its
            // timer stopped.
            removeBidToken(requestTokenBuilder.getTokenHashValue());
        }
    }

    public static BidToken removeBidToken(@Nullable String tokenId) {
        // A null id or an unknown id returns null and has no effect.
        BidToken bidToken = tokenId != null ? tokens.remove(tokenId) : null;
        if (bidToken != null) {
            bidToken.stopExpiration();
        }
        return bidToken;
    }

}
