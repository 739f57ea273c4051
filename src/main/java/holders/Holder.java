/*
 * Pairs an image view with its listener, both fixed at construction. StatusListener is a
 * single-method callback that receives status events for that view.
 */
package holders;

import android.widget.ImageView;

import model.StatusEvent;

/** An image view being filled, and the listener told when it is done. */
public final class Holder {
    public final ImageView imageView;
    public final StatusListener statusListener;

    public Holder(ImageView imageView, StatusListener statusListener) {
        this.imageView = imageView;
        this.statusListener = statusListener;
    }

    /** Told about the holder's status. */
    public interface StatusListener {
        void onStatus(StatusEvent event);
    }
}
