/*
 * A static factory that wraps a BidMachine auction result, unchanged, in ImpressionLevelData under
 * the network name bidmachine.
 */
package com.appodeal.ads.adapters.bidmachine;

import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData;

/**
 * Builds the SDK's impression-level revenue data from a BidMachine auction result.
 */
public final class ImpressionDataFactory {

    private ImpressionDataFactory() {
    }

    public static ImpressionLevelData fromAuctionResult(Object auctionResult) {
        return new ImpressionLevelData("bidmachine", auctionResult);
    }
}
