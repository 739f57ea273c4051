/*
 * Callback that is told once ImageSetTask has put a drawable into an ImageView.
 */
package app.ads;

import android.widget.ImageView;

/**
 * Told when a decoded image was put into its view.
 */
public interface ImageSetListener {
    void onImageSet(ImageView imageView);
}
