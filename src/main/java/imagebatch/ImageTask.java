/*
 * Runs one source against the shared bitmap and always reports back to the callback.
 */
package imagebatch;

import android.graphics.Bitmap;

import imaging.ImageSource;

/** Makes one source's result from the batch's bitmap and reports it. */
public final class ImageTask implements Runnable {
    public final ImageSource source;
    public final Bitmap bitmap;
    public final ImageCallback callback;

    public ImageTask(ImageSource source, Bitmap bitmap, ImageCallback callback) {
        this.source = source;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override
    public void run() {
        Object result = null;
        try {
            result = source.process(bitmap);
        } finally {
            callback.onTaskDone(this, result);
        }
    }
}
