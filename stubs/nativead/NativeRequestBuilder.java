package nativead;

import io.bidmachine.AdPlacementConfig;
import io.bidmachine.AdRequest;
import io.bidmachine.AdRequestParameters;
import io.bidmachine.AdsType;

/** Stand-in for the bidding SDK core's Native request builder (the SDK core is not served). */
public final class NativeRequestBuilder {
    public final AdPlacementConfig placementConfig;

    public NativeRequestBuilder(AdPlacementConfig placementConfig) {
        this.placementConfig = placementConfig;
    }

    public AdRequest build() {
        return new app.nativead.NativeAdRequest(new AdRequestParameters(AdsType.Native, null));
    }
}
