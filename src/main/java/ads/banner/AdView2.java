package ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Banner ad view whose events go to an AdEventListener.
 */
public class AdView2 extends FrameLayout {
    public AdView2(Context context) {
        super(context);
    }
}
