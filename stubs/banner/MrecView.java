package banner;

import android.content.Context;

import io.bidmachine.AdView;

/** Stand-in for the bidding SDK core's MREC (300x250) banner view (the SDK core is not served). */
public class MrecView extends AdView {
    public MrecView(Context context) {
        super(context);
    }
}
