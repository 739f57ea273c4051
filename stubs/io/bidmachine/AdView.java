package io.bidmachine;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the bidding SDK core's banner view (the SDK core is not served): an ad in a view,
 * with the app's listener, loaded through an AdRequest; its events reach the app's listener through
 * an AdCallbackAdapter, which shows the view once it is loaded.
 */
public class AdView extends FrameLayout implements IAd {
    public AdListener externalListener;
    public AuctionResult auctionResult;

    public AdView(Context context) {
        super(context);
    }

    public AdView setListener(AdListener listener) {
        externalListener = listener;
        return this;
    }

    /** Loads an ad for the request; the listener hears onAdLoaded or onAdLoadFailed. */
    public void load(AdRequest request) {
        AdListener internal = new AdCallbackAdapter(this, 4);
        request.listener = new AdRequest.Listener() {
            @Override
            public void onRequestSuccess(AdRequest adRequest, AdResponse response) {
                ad.dispatch.AdUtils.runOnMain(() -> {
                    auctionResult = response.auctionResult;
                    internal.onAdLoaded(AdView.this);
                });
            }

            @Override
            public void onRequestFailed(AdRequest adRequest, errors.AdError error) {
                ad.dispatch.AdUtils.runOnMain(() -> internal.onAdLoadFailed(AdView.this, error));
            }
        };
        request.request(getContext());
    }

    public AuctionResult getAuctionResult() {
        return auctionResult;
    }

    public void performShow() {
        setVisibility(VISIBLE);
    }
}
