package app.layout;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Full-size layout an ad is shown in.
 */
public class AdAreaLayout extends FrameLayout {
    public AdAreaLayout(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
