package io.bidmachine;

import io.bidmachine.protobuf.ResponsePayload;

/**
 * Stand-in for the bidding SDK core's request parameters (the SDK core is not served): the ads type
 * and an optional header-bidding payload. Two requests match when their ads types are the same.
 */
public final class AdRequestParameters {
    public final AdsType adsType;
    public final ResponsePayload bidPayload;

    public AdRequestParameters(AdsType adsType, ResponsePayload bidPayload) {
        this.adsType = adsType;
        this.bidPayload = bidPayload;
    }

    public AdsType getAdsType() {
        return adsType;
    }

    public ResponsePayload getBidPayload() {
        return bidPayload;
    }

    public boolean isParametersMatched(AdRequestParameters other) {
        return other != null && other.adsType == adsType;
    }
}
