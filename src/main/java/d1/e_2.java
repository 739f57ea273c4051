package d1;

import android.widget.ImageView;

/**
 * Told when a decoded image was put into its view.
 */
public interface e_2 {
    void onImageSet(ImageView imageView);
}
