/*
 * Single-method callback that receives the bitmap once loading finishes.
 */
package images;

import android.graphics.Bitmap;

/** Gets a bitmap once it has been loaded. */
public interface ImageLoadListener {
    void onBitmapLoaded(Bitmap bitmap);
}
