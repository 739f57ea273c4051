/*
 * Static slot holding the ad view weakly, so the view can still be garbage-collected; readers must
 * handle get() returning null.
 */
package expand;

import ads.banner.AdView;

import java.lang.ref.WeakReference;

/**
 * The ad view being shown expanded; the expand activity takes it from here.
 */
public final class ExpandedAdHolder {
    public static volatile WeakReference<AdView> adViewRef;

    private ExpandedAdHolder() {
    }
}
