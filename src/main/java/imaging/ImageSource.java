/*
 * Each implementation returns its own result object, or null for none.
 */
package imaging;

import android.graphics.Bitmap;

/** One use of a loaded image: makes its own result (a copy in its size or style) from the bitmap. */
public interface ImageSource {
    Object process(Bitmap bitmap);
}
