package io.bidmachine;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the bidding SDK core's banner view (the SDK core is not served): an ad in a view,
 * with the app's listener; showing makes the loaded view visible.
 */
public class AdView extends FrameLayout implements IAd {
    public AdListener externalListener;
    public AuctionResult auctionResult;

    public AdView(Context context) {
        super(context);
    }

    public AuctionResult getAuctionResult() {
        return auctionResult;
    }

    public void performShow() {
        setVisibility(VISIBLE);
    }
}
