package interstitial;

import io.bidmachine.AdPlacementConfig;
import io.bidmachine.AdRequest;
import io.bidmachine.AdRequestParameters;
import io.bidmachine.AdsType;

/** Stand-in for the bidding SDK core's Interstitial request builder (the SDK core is not served). */
public final class InterstitialRequestBuilder {
    public final AdPlacementConfig placementConfig;

    public InterstitialRequestBuilder(AdPlacementConfig placementConfig) {
        this.placementConfig = placementConfig;
    }

    public AdRequest build() {
        // Ignores placementConfig: every build gives a bare interstitial request.
        return new AdRequest(new AdRequestParameters(AdsType.Interstitial, null));
    }
}
