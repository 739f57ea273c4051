/*
 * Whichever of success, failure or the timeout comes first ends the request, because each claims
 * isApiRequestCompleted with getAndSet; a later outcome is dropped, and a success that arrives
 * after cancel or after the end releases its response instead of attaching it. The timeout runs
 * only once subscribeTimeOut posts it, and cancel and every ending remove it from the background
 * handler.
 */
package io.bidmachine;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import org.json.JSONObject;

import com.explorestack.protobuf.Any;
import com.explorestack.protobuf.Message;
import com.explorestack.protobuf.adcom.ConnectionType;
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
import nativead.NativeAdUnit;

/**
 * Stand-in for the bidding SDK core's ad request (the SDK core is not served): served from the
 * response cache when that holds a matching expendable response, else POSTed (with the device's
 * connection) to the auction server (a stand-in on 127.0.0.1, {@link BidMachine#auctionUrl()}) with
 * a timeout; a native request goes through a native ad unit, whose responses are cached. It ends
 * with the response it is given or an error, which it tells its listener.
 */
public class AdRequest {
    /** Told how the request ended. */
    public interface Listener {
        void onRequestSuccess(AdRequest request, AdResponse response);

        void onRequestFailed(AdRequest request, AdError error);
    }

    public final AdRequestParameters adRequestParameters;
    public final BidMachineTrackingObject trackingObject = new BidMachineTrackingObject();
    public final AtomicBoolean isApiRequestCanceled = new AtomicBoolean(false);
    public final AtomicBoolean isApiRequestCompleted = new AtomicBoolean(false);
    public AdResponse adResponse;
    public AdError error;
    public String auctionUrl = BidMachine.auctionUrl();
    public Listener listener;
    public NativeAdUnit nativeAdUnit;
    public long timeOutMs = 10000L;
    public final Runnable timeOut = () -> processRequestFail(
            AdError.fromThrowable("Request timed out", new TimeoutException()));

    public AdRequest(AdRequestParameters adRequestParameters) {
        this.adRequestParameters = adRequestParameters;
    }

    /** Log text of a destroyed request. */
    public static Object destroyedMessage() {
        return "Request destroyed";
    }

    /** Log text of a cancelled request. */
    public static Object canceledMessage() {
        return "Request canceled";
    }

    /** Log text of a request that timed out. */
    public static Object timedOutMessage() {
        return "Request timed out";
    }

    public void log(ValueProvider message) {
        Logger.log("AdRequest", message);
    }

    /** Starts the request: from the response cache, or (again) from the auction server. */
    public void request(Context context) {
        boolean cached = AdResponseManager.getInstance().hasExpendableResponse(adRequestParameters);
        AdUtils.runOnBackground(cached ? new AdRunnable(this, 0) : new AdRequestStarter(this, context));
    }

    public void cancel() {
        if (nativeAdUnit != null) {
            nativeAdUnit.canceled.set(true);
        }
        if (!isApiRequestCanceled.getAndSet(true)) {
            log(new AdTaskDispatcher(17));
        }
        unsubscribeTimeOut();
    }

    public void destroy() {
        if (nativeAdUnit != null) {
            nativeAdUnit.destroyed.set(true);
        }
        cancel();
        log(new AdTaskDispatcher(16));
        AdResponse response = adResponse;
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
            processApiRequestSuccess(AdResponse.fromJson(payload.getResponse(), adRequestParameters));
        } catch (Exception e) {
            processApiRequestFail(AdError.fromThrowable("Invalid bid payload", e));
        }
    }

    /**
     * Sends the request with the device's connection to the auction server; the answer comes back
     * through AdCallbackAdapter kind 0, or kind 1 for a native ad unit.
     */
    public void processRequestObject(Context context) throws Exception {
        com.explorestack.protobuf.adcom.Context.Device.Connection connection =
                ConnectionInfoFactory.buildConnection(context, connectionType(context));
        JSONObject body = new JSONObject().put("type", adRequestParameters.getAdsType().getName())
                .put("connection", new JSONObject().put("type", connection.getType())
                        .put("vpn", connection.getVpn()).put("proxy", connection.getProxy()));
        ApiRequest.Builder builder = new ApiRequest.Builder()
                .setUrl(auctionUrl)
                .setBody(body.toString())
                .setParser(text -> {
                    try {
                        return AdResponse.fromJson((String) text, adRequestParameters);
                    } catch (Exception e) {
                        throw new IllegalStateException("Invalid auction response", e);
                    }
                });
        if (adRequestParameters.getAdsType() == AdsType.Native) {
            nativeAdUnit = new NativeAdUnit(new NetworkAdUnitManager(), this,
                    new PendingAdRequest(this, auctionUrl, builder));
            builder.setCallback(new AdCallbackAdapter(nativeAdUnit, 1));
        } else {
            builder.setCallback(new AdCallbackAdapter(this, 0));
        }
        builder.request();
    }

    /** The transport of the active network. */
    static ConnectionType connectionType(Context context) {
        ConnectivityManager manager = AdUtils.getConnectivityManager(context);
        Network network = manager != null ? manager.getActiveNetwork() : null;
        NetworkCapabilities capabilities = network != null ? manager.getNetworkCapabilities(network) : null;
        if (capabilities == null) {
            return ConnectionType.CONNECTION_TYPE_INVALID;
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return ConnectionType.CONNECTION_TYPE_WIFI;
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return ConnectionType.CONNECTION_TYPE_CELLULAR;
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return ConnectionType.CONNECTION_TYPE_ETHERNET;
        }
        return ConnectionType.CONNECTION_TYPE_INVALID;
    }

    public void processRequestFail(AdError error) {
        if (isApiRequestCompleted.getAndSet(true)) {
            return;
        }
        this.error = error;
        unsubscribeTimeOut();
        trackingObject.eventFinish(TrackEventType.AuctionRequest, adRequestParameters.getAdsType(), null, error);
        Logger.debug("AdRequest failed - " + error.message);
        notifyFailed(error);
    }

    public void processApiRequestSuccess(AdResponse response) {
        if (isApiRequestCanceled.get() || isApiRequestCompleted.getAndSet(true)) {
            response.release();
            return;
        }
        unsubscribeTimeOut();
        response.attach(this);
        adResponse = response;
        trackingObject.eventFinish(TrackEventType.AuctionRequest, adRequestParameters.getAdsType(), null, null);
        if (listener != null) {
            listener.onRequestSuccess(this, response);
        }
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
        notifyFailed(error);
    }

    void notifyFailed(AdError error) {
        if (listener != null) {
            listener.onRequestFailed(this, error);
        }
    }

    /**
     * The builder is ignored; this ends the request exactly as processApiRequestFail with
     * tracking.
     */
    public void processApiRequestLoadedFail(ApiRequest.Builder requestBuilder, AdError error) {
        processApiRequestFail(error);
    }

    /**
     * The placements of this request, each carrying a header-bidding placement with one ad unit per
     * network: display for every type, video too for interstitial and rewarded.
     */
    public Iterable<Message.Builder> collectPlacementFormats(Context context, List adNetworks, Object extras) {
        // context and extras are ignored: only the network names, taken with String.valueOf, shape
        // the placements.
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
