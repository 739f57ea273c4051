package app.media;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Place of a native ad's media; the ad puts its media view in it.
 */
public class MediaContentView extends FrameLayout {
    public MediaContentView(Context context) {
        super(context);
    }
}
