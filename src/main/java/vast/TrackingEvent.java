/*
 * Names the video progress and close events that are reported for tracking.
 */
package vast;

/** VAST tracking events that the native media view reports for its video. */
public enum TrackingEvent {
    start,
    firstQuartile,
    midpoint,
    thirdQuartile,
    close
}
