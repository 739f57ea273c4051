package io.bidmachine;

import android.content.Context;

import org.json.JSONObject;

import ad.dispatch.AdUtils;
import ad.dispatch.Logger;
import app.adapter.NativeAdapterAd;
import app.assets.NativeAssets;
import app.merge.AdInstance;
import app.merge.AdInstanceParams;
import errors.AdError;

/**
 * Stand-in for the bidding SDK core's base ad (the SDK core is not served): an ad of one type that
 * loads through an AdRequest, builds its ad object from the response (a native ad's assets come
 * from the response's "native" part, its media through {@link MediaLoader}), tells its listener of
 * the load, show, impression, click and expiry (after the response's "expiration" seconds), and
 * whether the object may be shown (again).
 */
public abstract class BidMachineAd implements IAd, AdRequest.Listener {
    public final Context context;
    public final AdsType adsType;
    public RendererConfiguration rendererConfiguration = new RendererConfiguration();
    public Object loadedAdObject;
    public AuctionResult auctionResult;
    public boolean shown;
    public boolean impressionShown;
    /** From load until the listener heard how it ended. */
    public volatile boolean loading;
    public AdListener listener;
    public AdRequest adRequest;
    public final AdProcessCallback processCallback = new ProcessCallback();
    public final Runnable expire = () -> processCallback.processExpired();

    public BidMachineAd(Context context, AdsType adsType) {
        this.context = context;
        this.adsType = adsType;
    }

    public abstract AdInstance createAdObject(ContextProvider contextProvider, AdRequest adRequest,
                                              NetworkAdapter networkAdapter, AdInstanceParams adObjectParams,
                                              AdProcessCallback processCallback);

    public boolean isDuplicateShowDisabled() {
        return true;
    }

    public abstract boolean hasVideo();

    public Object getLoadedAdObject() {
        return loadedAdObject;
    }

    public AuctionResult getAuctionResult() {
        return auctionResult;
    }

    public BidMachineAd setListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    /** Loads an ad for the request; the listener hears onAdLoaded or onAdLoadFailed. */
    public void load(AdRequest request) {
        adRequest = request;
        loading = true;
        request.listener = this;
        request.request(context);
    }

    @Override
    public void onRequestSuccess(AdRequest request, AdResponse response) {
        AdUtils.runOnMain(() -> {
            JSONObject nativeJson = response.json != null ? response.json.optJSONObject("native") : null;
            NetworkAdapter adapter = new NetworkAdapter(response.auctionResult.network) {
                @Override
                public NativeAdapterAd createNativeAd() {
                    return nativeJson == null ? null : () -> new NativeAssets(nativeJson.optString("title", null),
                            nativeJson.optString("description", null), nativeJson.optString("cta", null),
                            (float) nativeJson.optDouble("rating", -1));
                }
            };
            AdInstanceParams params = new AdInstanceParams(new AdInstanceParams.VisibilityParams(0.5f, 1000));
            AdInstance adObject = createAdObject(new SimpleContextProvider(context), request, adapter, params, processCallback);
            if (adObject == null) {
                onRequestFailed(request, AdError.fromMessage("No ad object for the response"));
                return;
            }
            auctionResult = response.auctionResult;
            MediaLoader.preload(context, adObject, nativeJson, () -> {
                loadedAdObject = adObject;
                shown = false;
                impressionShown = false;
                long expiration = response.json != null ? response.json.optLong("expiration", 1800) : 1800;
                AdUtils.mainHandler.postDelayed(expire, expiration * 1000);
                processCallback.processLoadSuccess();
            });
        });
    }

    @Override
    public void onRequestFailed(AdRequest request, AdError error) {
        AdUtils.runOnMain(() -> {
            loading = false;
            if (listener != null) {
                listener.onAdLoadFailed(this, error);
            }
        });
    }

    /** The ad object to show, or null when nothing is loaded or it was shown and may not be again. */
    public Object prepareShow() {
        if (loadedAdObject == null || (shown && isDuplicateShowDisabled())) {
            return null;
        }
        shown = true;
        return loadedAdObject;
    }

    /** Drops the request, the expiry and the ad object's views. */
    public void destroy() {
        AdUtils.mainHandler.removeCallbacks(expire);
        if (adRequest != null) {
            adRequest.destroy();
        }
        if (loadedAdObject instanceof app.nativead.NativeAdObject) {
            ((app.nativead.NativeAdObject) loadedAdObject).release();
        }
        loadedAdObject = null;
        processCallback.processDestroy();
    }

    public void log(String message) {
        Logger.debug(getClass().getSimpleName() + ": " + message);
    }

    /** Turns the ad object's lifecycle into the listener's events. */
    final class ProcessCallback implements AdProcessCallback {
        @Override
        public void processLoadSuccess() {
            log("loaded");
            loading = false;
            if (listener != null) {
                listener.onAdLoaded(BidMachineAd.this);
            }
        }

        @Override
        public void processFillAd() {
            log("fill ad");
        }

        @Override
        public void processShown() {
            log("shown");
        }

        @Override
        public void processShowFail(AdError error) {
            log("show failed - " + error.message);
            if (listener != null) {
                listener.onAdShowFailed(BidMachineAd.this, error);
            }
        }

        @Override
        public void processClicked() {
            log("clicked");
            if (listener != null) {
                listener.onAdClicked(BidMachineAd.this);
            }
        }

        @Override
        public void processClosed() {
            log("closed");
        }

        @Override
        public void processFinished() {
            log("finished");
        }

        @Override
        public void processExpired() {
            log("expired");
            if (listener != null) {
                listener.onAdExpired(BidMachineAd.this);
            }
        }

        @Override
        public void processDestroy() {
            log("destroyed");
        }

        @Override
        public void processStartVisibilityTracker() {
            log("visibility tracker started");
        }

        /** True the first time only: then the ad counts as shown. */
        @Override
        public boolean processVisibilityTrackerShown() {
            if (impressionShown) {
                return false;
            }
            impressionShown = true;
            processShown();
            return true;
        }

        @Override
        public void processVisibilityTrackerImpression() {
            log("impression");
            if (listener != null) {
                listener.onAdImpression(BidMachineAd.this);
            }
        }
    }
}
