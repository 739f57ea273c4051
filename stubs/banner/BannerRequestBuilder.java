package banner;

import io.bidmachine.AdPlacementConfig;
import io.bidmachine.AdRequest;
import io.bidmachine.AdRequestParameters;
import io.bidmachine.AdsType;

/** Stand-in for the bidding SDK core's Banner request builder (the SDK core is not served). */
public final class BannerRequestBuilder {
    public final AdPlacementConfig placementConfig;

    public BannerRequestBuilder(AdPlacementConfig placementConfig) {
        this.placementConfig = placementConfig;
    }

    public AdRequest build() {
        return new AdRequest(new AdRequestParameters(AdsType.Banner, null));
    }
}
