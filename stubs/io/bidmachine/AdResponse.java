package io.bidmachine;

import org.json.JSONObject;

import io.bidmachine.protobuf.AdCacheControl;
import merge.MergeAd;

/**
 * Stand-in for the bidding SDK core's ad response (the SDK core is not served): the auction
 * server's answer for one request, read from its JSON ({"id", "network", "price", "cache", and
 * optionally "expiration" in seconds and "native": {"title", "description", "cta", "rating",
 * "icon", "image", "video" or "vast"}}).
 * State 1 = expendable, 2 = in use. A response is attached to the request it serves.
 */
public final class AdResponse {
    public final String id;
    public final AuctionResult auctionResult;
    public final Object networkAuctionResult;
    public final AdCacheControl adCacheControl;
    public final AdRequestParameters adRequestParameters;
    public JSONObject json;
    public MergeAd mergeAd;
    public AdRequest attachedRequest;
    public boolean destroyed;
    private int state;

    public AdResponse(String id, AuctionResult auctionResult, AdCacheControl adCacheControl,
                      AdRequestParameters adRequestParameters) {
        this.id = id;
        this.auctionResult = auctionResult;
        this.networkAuctionResult = auctionResult;
        this.adCacheControl = adCacheControl;
        this.adRequestParameters = adRequestParameters;
    }

    public static AdResponse fromJson(String text, AdRequestParameters parameters) throws Exception {
        JSONObject json = new JSONObject(text);
        String id = json.getString("id");
        AuctionResult result = new AuctionResult(id, json.optString("network", ""), json.getDouble("price"));
        AdCacheControl cacheControl = json.optBoolean("cache", false)
                ? AdCacheControl.AD_CACHE_CONTROL_ENABLED
                : AdCacheControl.AD_CACHE_CONTROL_DISABLED;
        AdResponse response = new AdResponse(id, result, cacheControl, parameters);
        response.json = json;
        return response;
    }

    public synchronized int getState() {
        return state;
    }

    public synchronized void setState(int state) {
        this.state = state;
    }

    public void attach(AdRequest request) {
        attachedRequest = request;
        setState(2);
    }

    public void detach(AdRequest request) {
        if (attachedRequest == request) {
            attachedRequest = null;
            setState(1);
        }
    }

    /** Gives the response back: it is expendable and no longer serves a request. */
    public void release() {
        attachedRequest = null;
        setState(1);
    }

    /** Destroys the response's merged ad, on the main thread when asked to. */
    public void destroy(boolean onMainThread) {
        destroyed = true;
        release();
        AdRunnable destroyTask = new AdRunnable(this, 1);
        if (onMainThread) {
            ad.dispatch.AdUtils.runOnMain(destroyTask);
        } else {
            destroyTask.run();
        }
    }
}
