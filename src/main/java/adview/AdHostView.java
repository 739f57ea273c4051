/*
 * FrameLayout that can carry a second context besides its own; hostContext is null until it is
 * set, and it is returned exactly as stored.
 */
package adview;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * View that hosts an HTML/MRAID ad; it may be given the context of the screen it is shown on.
 */
public class AdHostView extends FrameLayout {
    private Context hostContext;

    public AdHostView(Context context) {
        super(context);
    }

    public Context getHostContext() {
        return hostContext;
    }

    public void setHostContext(Context hostContext) {
        this.hostContext = hostContext;
    }
}
