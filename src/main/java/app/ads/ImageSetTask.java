/*
 * Runnable that reads the weakly held ImageView and the decoded drawable of an AdLoadTask and puts
 * the drawable into the view. It then tells the task's request, as an ImageSetListener, which view
 * received it.
 */
package app.ads;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Puts the image an image-decode task made into its view, if the view is still there. Kind 5 is
 * that follow-up.
 */
public final class ImageSetTask implements Runnable {
    public final AdLoadTask task;
    public final int kind;

    public ImageSetTask(AdLoadTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        ImageView imageView = (ImageView) ((WeakReference) task.holder).get();
        // Stops quietly when the view has been collected or no drawable was made, and then no
        // listener is called.
        if (imageView == null || task.payload == null) {
            return;
        }
        imageView.setImageDrawable((Drawable) task.payload);
        if (task.request != null) {
            ((ImageSetListener) task.request).onImageSet(imageView);
        }
    }
}
