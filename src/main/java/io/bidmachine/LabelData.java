/*
 * Holds a label bitmap, its float width and height, and the PositionData corner; every field is
 * final and set once in the constructor.
 */
package io.bidmachine;

import android.graphics.Bitmap;

/** A label image of an ad with its size and corner. */
public final class LabelData {
    public final float width;
    public final float height;
    public final Bitmap image;
    public final PositionData position;

    public LabelData(float width, float height, Bitmap image, PositionData position) {
        this.width = width;
        this.height = height;
        this.image = image;
        this.position = position;
    }
}
