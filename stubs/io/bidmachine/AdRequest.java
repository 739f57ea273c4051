package io.bidmachine;

import android.content.Context;

import com.explorestack.protobuf.Any;
import com.explorestack.protobuf.Message;
import com.explorestack.protobuf.adcom.Placement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import ad.dispatch.AdTaskDispatcher;
import ad.dispatch.AdUtils;
import ad.dispatch.Logger;
import errors.AdError;
import io.bidmachine.protobuf.ResponsePayload;
import io.bidmachine.protobuf.headerbidding.HeaderBiddingPlacement;
import lazy.ValueProvider;

/**
 * Stand-in for the bidding SDK core's ad request (the SDK core is not served): POSTs the request to
 * the auction server (a stand-in on 127.0.0.1, {@link BidMachine#auctionUrl}) with a timeout, and
 * ends with the response it is given or an error.
 */
public class AdRequest {
    public final AdRequestParameters adRequestParameters;
    public final BidMachineTrackingObject trackingObject = new BidMachineTrackingObject();
    public final AtomicBoolean isApiRequestCanceled = new AtomicBoolean(false);
    public final AtomicBoolean isApiRequestCompleted = new AtomicBoolean(false);
    public LocaleContextWrapper adResponse;
    public AdError error;
    public String auctionUrl = BidMachine.auctionUrl;
    public long timeOutMs = 10000L;
    public final Runnable timeOut = () -> processRequestFail(
            AdError.fromThrowable("Request timed out", new TimeoutException()));

    public AdRequest(AdRequestParameters adRequestParameters) {
        this.adRequestParameters = adRequestParameters;
    }

    /** Log text of a destroyed request. */
    public static Object e() {
        return "Request destroyed";
    }

    /** Log text of a cancelled request. */
    public static Object c() {
        return "Request canceled";
    }

    /** Log text of a request that timed out. */
    public static Object i() {
        return "Request timed out";
    }

    public void log(ValueProvider message) {
        Logger.log("AdRequest", message);
    }

    public void cancel() {
        if (!isApiRequestCanceled.getAndSet(true)) {
            log(new AdTaskDispatcher(17));
        }
        unsubscribeTimeOut();
    }

    public void destroy() {
        cancel();
        log(new AdTaskDispatcher(16));
        LocaleContextWrapper response = adResponse;
        adResponse = null;
        if (response != null) {
            response.destroy(true);
        }
    }

    public void subscribeTimeOut() {
        AdUtils.backgroundHandler.postDelayed(timeOut, timeOutMs);
    }

    public void unsubscribeTimeOut() {
        AdUtils.backgroundHandler.removeCallbacks(timeOut);
    }

    public void setAuctionUrl(String auctionUrl) {
        this.auctionUrl = auctionUrl;
    }

    /** Loads from a header-bidding payload instead of asking the auction server. */
    public void processBidPayload(ResponsePayload payload) {
        try {
            processApiRequestSuccess(LocaleContextWrapper.fromJson(payload.getResponse(), adRequestParameters));
        } catch (Exception e) {
            processApiRequestFail(AdError.fromThrowable("Invalid bid payload", e));
        }
    }

    /** Sends the request to the auction server; the answer comes back through AdCallbackAdapter kind 0. */
    public void processRequestObject(Context context) {
        new ApiRequest.Builder()
                .setUrl(auctionUrl)
                .setBody("{\"type\":\"" + adRequestParameters.getAdsType().getName() + "\"}")
                .setParser(text -> {
                    try {
                        return LocaleContextWrapper.fromJson((String) text, adRequestParameters);
                    } catch (Exception e) {
                        throw new IllegalStateException("Invalid auction response", e);
                    }
                })
                .setCallback(new AdCallbackAdapter(this, 0))
                .request();
    }

    public void processRequestFail(AdError error) {
        if (isApiRequestCompleted.getAndSet(true)) {
            return;
        }
        this.error = error;
        unsubscribeTimeOut();
        trackingObject.eventFinish(TrackEventType.AuctionRequest, adRequestParameters.getAdsType(), null, error);
        Logger.debug("AdRequest failed - " + error.message);
    }

    public void processApiRequestSuccess(LocaleContextWrapper response) {
        if (isApiRequestCanceled.get() || isApiRequestCompleted.getAndSet(true)) {
            response.release();
            return;
        }
        unsubscribeTimeOut();
        response.attach(this);
        adResponse = response;
        trackingObject.eventFinish(TrackEventType.AuctionRequest, adRequestParameters.getAdsType(), null, null);
    }

    public void processApiRequestFail(AdError error) {
        processApiRequestFail(error, true);
    }

    /** Ends the request with the error; tracked only when asked. */
    public void processApiRequestFail(AdError error, boolean track) {
        if (isApiRequestCompleted.getAndSet(true)) {
            return;
        }
        this.error = error;
        unsubscribeTimeOut();
        if (track) {
            trackingObject.eventFinish(TrackEventType.AuctionRequest, adRequestParameters.getAdsType(), null, error);
        }
    }

    public void processApiRequestLoadedFail(ApiRequest.Builder requestBuilder, AdError error) {
        processApiRequestFail(error);
    }

    /**
     * The placements of this request, each carrying a header-bidding placement with one ad unit per
     * network: display for every type, video too for interstitial and rewarded.
     */
    public Iterable<Message.Builder> collectPlacementFormats(Context context, List adNetworks, Object extras) {
        List<HeaderBiddingPlacement.AdUnit> units = new ArrayList<>();
        for (Object network : adNetworks) {
            units.add(new HeaderBiddingPlacement.AdUnit(String.valueOf(network)));
        }
        Any ext = Any.pack(HeaderBiddingPlacement.newBuilder().addAllAdUnits(units).build());
        List<Message.Builder> placements = new ArrayList<>();
        placements.add(Placement.DisplayPlacement.newBuilder().addExtProto(ext));
        AdsType type = adRequestParameters.getAdsType();
        if (type == AdsType.Interstitial || type == AdsType.Rewarded) {
            placements.add(Placement.VideoPlacement.newBuilder().addExtProto(ext));
        }
        return placements;
    }
}
