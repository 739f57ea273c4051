/*
 * Moves the ad view into its own black container on create and hands it back on destroy. The view
 * comes from a static weak reference, so an ad view that is gone or was never set makes the
 * activity finish at once.
 */
package io.bidmachine.rendering.ad.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

import ads.banner.AdView;
import ads.banner.AdViewAction;
import app.view.MainThread;
import expand.ExpandedAdHolder;

/**
 * Full-screen activity of an expanded rendering ad: it takes the ad view that
 * {@link ExpandedAdHolder#adViewRef} names out of its parent and shows it full screen; when it
 * closes, the view is handed back and put where it was ({@code AdViewAction} mode 0).
 */
public class ExpandActivity extends Activity {
    public AdView adView;
    public FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeakReference<?> ref = (WeakReference<?>) ExpandedAdHolder.adViewRef;
        adView = ref != null ? (AdView) ref.get() : null;
        if (adView == null) {
            finish();
            return;
        }
        container = new FrameLayout(this);
        container.setBackgroundColor(Color.BLACK);
        // A view may have only one parent, and adding an attached view throws
        // IllegalStateException. After a rotation, this detaches it from the previous instance's
        // container.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(container);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skipped on a configuration change, because the new instance pulls the view out of this
        // container in its onCreate.
        if (adView != null && !isChangingConfigurations()) {
            AdView view = adView;
            container.removeView(view);
            // Copied to a local because the field is cleared on the next line, before the posted
            // action runs.
            MainThread.post(() -> new AdViewAction(view, 0).perform());
            adView = null;
        }
    }
}
