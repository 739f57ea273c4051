/*
 * Empty FrameLayout that fills an ad slot and carries a Delegate; nothing in this class calls
 * onAttached, so that is left to whoever adds the view.
 */
package placeholder;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stands in an ad container while the ad content is not there; its delegate hears when it is
 * attached.
 */
public class PlaceholderView extends FrameLayout {
    public final Delegate delegate;

    public PlaceholderView(Context context, Delegate delegate) {
        super(context);
        this.delegate = delegate;
    }

    /** Told when the placeholder was put into its container. */
    public interface Delegate {
        void onAttached();
    }
}
