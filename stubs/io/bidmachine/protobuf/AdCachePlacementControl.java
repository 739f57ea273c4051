package io.bidmachine.protobuf;

import com.explorestack.protobuf.Message;

/**
 * Stand-in for the bidding SDK's protocol message (not served): cache limits of one ads type, the
 * responses kept in use and the responses kept in all (0 = the SDK's default).
 */
public final class AdCachePlacementControl implements Message {
    public final int maxRetainCount;
    public final int maxCacheSize;

    public AdCachePlacementControl(int maxRetainCount, int maxCacheSize) {
        this.maxRetainCount = maxRetainCount;
        this.maxCacheSize = maxCacheSize;
    }

    public int getMaxRetainCount() {
        return maxRetainCount;
    }

    public int getMaxCacheSize() {
        return maxCacheSize;
    }
}
