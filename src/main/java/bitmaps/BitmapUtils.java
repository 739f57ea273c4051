/*
 * Static helper that recycles a bitmap at most once and quietly ignores a null bitmap.
 */
package bitmaps;

import android.graphics.Bitmap;

/** Bitmap helpers. */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** Frees a bitmap that is not null and not freed yet. */
    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
