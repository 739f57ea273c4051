package app.nativead;

import io.bidmachine.AdRequest;
import io.bidmachine.AdRequestParameters;

/**
 * Request of a native ad.
 */
public class NativeAdRequest extends AdRequest {
    public NativeAdRequest(AdRequestParameters parameters) {
        super(parameters);
    }
}
