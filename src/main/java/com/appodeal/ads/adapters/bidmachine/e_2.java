package com.appodeal.ads.adapters.bidmachine;

import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData;

/**
 * Builds the SDK's impression-level revenue data from a BidMachine auction result.
 */
public final class e_2 {

    private e_2() {
    }

    public static ImpressionLevelData b(Object auctionResult) {
        return new ImpressionLevelData("bidmachine", auctionResult);
    }
}
