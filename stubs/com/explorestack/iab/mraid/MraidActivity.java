package com.explorestack.iab.mraid;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ad.dispatch.AdUtils;
import app.adview.AdWebViewTracker;
import app.adview.EventRunnable;
import app.session.AdEventData;
import app.session.AdSession;
import com.appodeal.ads.adapters.iab.utils.ClickData;
import com.appodeal.ads.adapters.iab.utils.ClickListener;
import com.appodeal.ads.adapters.iab.vast.unified.VastFullscreenAd;
import com.explorestack.iab.vast.VideoPlayerView;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import mraid.AdHostView;

import render.RenderType;

/**
 * Stand-in for the MRAID/VAST renderer (explorestack IAB, not served). It shows an ad's markup in a
 * WebView, in a view (createView) or fullscreen in this activity (c), which shows the renderer's
 * loaded view instead where the ad has one; following a link on the page is a click, told to the
 * ad's click listener with the link, and leaving the activity closes the ad. Each view is measured
 * for viewability (app.adview.AdWebViewTracker, its tag): loaded when made, shown when first
 * attached to a window, clicked on each click. Needs a manifest entry.
 */
public class MraidActivity extends Activity {

    /** What the renderer shows: markup, and where a click goes. */
    public interface Ad {
        String getMarkup();

        ClickListener getClickListener();
    }

    /** An ad shown fullscreen, which also hears when it is shown and closed. */
    public interface FullscreenAd extends Ad {
        void onAdShown();

        void onAdClosed();

        /** The MRAID renderer's view that holds the loaded ad; null: its markup is shown in a view made here. */
        default AdHostView getLoadedView() {
            return null;
        }
    }

    private static FullscreenAd pending;
    private FullscreenAd ad;
    private WebView view;

    /** Shows ad fullscreen over activity; an ad not loaded yet (null) is not shown. */
    public static void show(Activity activity, FullscreenAd ad, RenderType renderType) {
        if (ad == null) {
            Log.w("MraidActivity", "No loaded ad to show (" + renderType + ")");
            return;
        }
        pending = ad;
        activity.startActivity(new Intent(activity, MraidActivity.class));
    }

    public static WebView createView(Context context, Ad ad) {
        return createView(new WebView(context), null, ad.getMarkup(), url -> ad.getClickListener().onClick(new ClickData(url)));
    }

    /** Puts markup into view (relative links against baseUrl), measured; a followed link is told to click. */
    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    public static WebView createView(WebView view, String baseUrl, String markup, Consumer<String> click) {
        view.getSettings().setJavaScriptEnabled(true);
        AdWebViewTracker tracker = new AdWebViewTracker();
        AdSession session = new AdSession(new AdEventData(view, Integer.toHexString(System.identityHashCode(view))));
        session.start();
        tracker.loadSession = session;
        tracker.eventSession = session;
        view.setTag(tracker);
        view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                AdUtils.runOnMain(new EventRunnable(tracker, 1));
                click.accept(url);
                return true;
            }
        });
        AtomicBoolean shown = new AtomicBoolean(false);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!shown.getAndSet(true)) {
                    AdUtils.runOnMain(new EventRunnable(tracker, 0));
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        view.loadDataWithBaseURL(baseUrl, tracker.decodeContent(markup), "text/html", "UTF-8", null);
        tracker.attachView(view);
        return view;
    }

    /** Ends the view's measurement and destroys it. */
    public static void destroyView(WebView view) {
        ((AdWebViewTracker) view.getTag()).loadSession.finish();
        view.destroy();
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
        if (ad instanceof VastFullscreenAd) {
            // A VAST ad plays in the video player instead, measured by its VideoAdTracker.
            setContentView(new VideoPlayerView(this, (VastFullscreenAd) ad));
            ad.onAdShown();
            return;
        }
        AdHostView loaded = ad.getLoadedView();
        view = loaded != null ? loaded.webView : createView(this, ad);
        setContentView(loaded != null ? loaded : view);
        ad.onAdShown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (view != null) {
            destroyView(view);
        }
        if (ad != null) {
            ad.onAdClosed();
        }
    }
}
