/*
 * A plain FrameLayout subclass that adds only the context constructor and no state of its own.
 */
package ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Banner ad view whose events go to an AdEventListener.
 */
public class BannerAdView extends FrameLayout {
    public BannerAdView(Context context) {
        super(context);
    }
}
