package rewarded;

import io.bidmachine.AdPlacementConfig;
import io.bidmachine.AdRequest;
import io.bidmachine.AdRequestParameters;
import io.bidmachine.AdsType;

/** Stand-in for the bidding SDK core's Rewarded request builder (the SDK core is not served). */
public final class RewardedRequestBuilder {
    public final AdPlacementConfig placementConfig;

    public RewardedRequestBuilder(AdPlacementConfig placementConfig) {
        this.placementConfig = placementConfig;
    }

    public AdRequest build() {
        return new AdRequest(new AdRequestParameters(AdsType.Rewarded, null));
    }
}
