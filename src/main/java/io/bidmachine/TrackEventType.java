/*
 * A plain enum of four constants, with no fields or behavior.
 */
package io.bidmachine;

/** Events the SDK tracks with start and finish times. */
public enum TrackEventType {
    InitLoading,
    AuctionRequest,
    AdUnitLoadFinish,
    AdUnitLoss
}
