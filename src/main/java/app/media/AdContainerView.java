package app.media;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view a native ad is laid out in; the views registered for the ad sit inside it.
 */
public class AdContainerView extends FrameLayout {
    public AdContainerView(Context context) {
        super(context);
    }
}
