package com.explorestack.iab.mraid;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.WebView;

import render.RenderType;

/**
 * Stand-in for the MRAID/VAST renderer (explorestack IAB, not served). It shows an ad's markup in a
 * WebView, in a view (createView) or fullscreen in this activity (c); a tap on the page is a click,
 * and leaving the activity closes the ad. Needs a manifest entry.
 */
public class MraidActivity extends Activity {

    /** What the renderer shows: markup, and where a click goes. */
    public interface Ad {
        String getMarkup();

        void onAdClicked();
    }

    /** An ad shown fullscreen, which also hears when it is shown and closed. */
    public interface FullscreenAd extends Ad {
        void onAdShown();

        void onAdClosed();
    }

    private static FullscreenAd pending;
    private FullscreenAd ad;
    private WebView view;

    /** Shows ad fullscreen over activity; an ad not loaded yet (null) is not shown. */
    public static void c(Activity activity, FullscreenAd ad, RenderType renderType) {
        if (ad == null) {
            Log.w("MraidActivity", "No loaded ad to show (" + renderType + ")");
            return;
        }
        pending = ad;
        activity.startActivity(new Intent(activity, MraidActivity.class));
    }

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    public static WebView createView(Context context, Ad ad) {
        WebView view = new WebView(context);
        view.getSettings().setJavaScriptEnabled(true);
        view.loadDataWithBaseURL(null, ad.getMarkup(), "text/html", "UTF-8", null);
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ad.onAdClicked();
            }
            return false;
        });
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = pending;
        pending = null;
        if (ad == null) {
            finish();
            return;
        }
        view = createView(this, ad);
        setContentView(view);
        ad.onAdShown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (view != null) {
            view.destroy();
        }
        if (ad != null) {
            ad.onAdClosed();
        }
    }
}
