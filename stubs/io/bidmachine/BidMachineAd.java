package io.bidmachine;

import android.content.Context;

import ad.dispatch.Logger;
import app.merge.AdInstance;
import app.merge.AdInstanceParams;

/**
 * Stand-in for the bidding SDK core's base ad (the SDK core is not served): an ad of one type, the
 * ad object its request loaded, and whether that object may be shown (again).
 */
public abstract class BidMachineAd implements IAd {
    public final Context context;
    public final AdsType adsType;
    public RendererConfiguration rendererConfiguration = new RendererConfiguration();
    public Object loadedAdObject;
    public AuctionResult auctionResult;
    public boolean shown;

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

    /** The ad object to show, or null when nothing is loaded or it was shown and may not be again. */
    public Object prepareShow() {
        if (loadedAdObject == null || (shown && isDuplicateShowDisabled())) {
            return null;
        }
        shown = true;
        return loadedAdObject;
    }

    public void log(String message) {
        Logger.debug(getClass().getSimpleName() + ": " + message);
    }
}
