package io.bidmachine.protobuf;

/** Stand-in for the bidding SDK's protocol enum (not served): whether a response may be cached. */
public enum AdCacheControl {
    AD_CACHE_CONTROL_DISABLED,
    AD_CACHE_CONTROL_ENABLED
}
