/*
 * Four corners; LabelData.position picks one of them for its image.
 */
package io.bidmachine;

/** Corner of the ad where a label is drawn. */
public enum PositionData {
    TopLeft,
    TopRight,
    BottomLeft,
    BottomRight
}
