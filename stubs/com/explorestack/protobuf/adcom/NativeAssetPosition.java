/*
 * Lacks the getNumber and forNumber methods that generated protobuf enums have.
 */
package com.explorestack.protobuf.adcom;

/** Stand-in for the AdCOM protocol enum of the bidding SDK (not served): corner of a native asset. */
public enum NativeAssetPosition {
    ASSET_POSITION_INVALID,
    ASSET_POSITION_TOP_LEFT,
    ASSET_POSITION_TOP_RIGHT,
    ASSET_POSITION_BOTTOM_LEFT,
    ASSET_POSITION_BOTTOM_RIGHT
}
