/*
 * Drives the MRAID banner and MREC adapters through MediationCore against an AdServer started once
 * for the class from stubs/adserver. Ads.Callbacks records each callback's name into calls.
 * showAndClick points the SDK at the server, loads and waits for the first callback, then shows
 * the ad into a fresh container. It clicks by passing the landing URL to the page's WebViewClient,
 * destroys the ad, and checks the container and the tracker's events. It returns the view height
 * and the opened page, "50" for a banner and "250" for an MREC.
 */
package com.appodeal.ads.adapters.iab.mraid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.FrameLayout;

import adserver.AdServer;
import app.adview.AdWebViewTracker;
import mraid.MraidView;
import com.appodeal.ads.MediationCore;
import example.Ads;

import java.io.File;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The MRAID banner and MREC adapters as the mediation core drives them, on the stand-in ad server. */
@RunWith(RobolectricTestRunner.class)
public class MraidViewAdaptersTest {
    private static AdServer server;
    private final Ads.Callbacks callbacks = new Ads.Callbacks();
    /**
     * JUnit builds a new instance per test, so each test starts with an empty calls list.
     */
    private final List<String> calls = callbacks.calls;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AdServer(new File("stubs/adserver"), 0);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /**
     * Loads, shows, clicks and destroys; returns the view's height and the page the click opened.
     * The view shown is the renderer's inline view (AdLoadTask kind 2).
     */
    private String showAndClick(boolean mrec) {
        server.pointSdk();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        MediationCore.ViewAd ad = MediationCore.loadBanner(activity, mrec, callbacks);
        // Waits for any callback at all; the caller's assertion on calls then shows it was
        // "loaded".
        Ads.idleUntil(() -> !calls.isEmpty());
        MediationCore.showBanner(activity, ad, container);
        assertTrue(ad.view instanceof MraidView);
        MraidView view = (MraidView) ad.view;
        WebView page = view.webView;
        // Offering the landing URL to the page's client stands for the click, which opens it as an
        // activity whose data string is returned.
        Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, server.url() + "/landing.html");
        Ads.idle();
        MediationCore.destroyBanner(ad);
        assertEquals(0, container.getChildCount());
        // The page's tag holds its tracker, whose load session must log these four events in this
        // order.
        assertEquals(List.of("start", "registerAdView", "impression", "finish"), ((AdWebViewTracker) page.getTag()).loadSession.events);
        return view.getLayoutParams().height + " " + Shadows.shadowOf(activity.getApplication()).getNextStartedActivity().getDataString();
    }

    @Test
    public void bannerLoadsShowsIsClickedAndDestroyed() {
        assertEquals("50 " + server.url() + "/landing.html", showAndClick(false));
        assertEquals(List.of("loaded", "shown", "clicked"), calls);
    }

    @Test
    public void mrecLoadsShowsIsClickedAndDestroyed() {
        assertEquals("250 " + server.url() + "/landing.html", showAndClick(true));
        assertEquals(List.of("loaded", "shown", "clicked"), calls);
    }

    /** A failed fetch, then blank markup, which the renderer's view fails. */
    @Test
    public void failedLoadIsReported() {
        for (String base : new String[]{"/none", "/blank"}) {
            // Counting calls first lets each pass wait for its own callback rather than the
            // previous one.
            int before = calls.size();
            // Each pass points the SDK at a different base on the server: a path that fails to
            // fetch, then one serving blank markup.
            System.setProperty(AdServer.PROPERTY, server.url() + base);
            MediationCore.ViewAd ad = MediationCore.loadBanner(Robolectric.buildActivity(Activity.class).get(), false, callbacks);
            Ads.idleUntil(() -> calls.size() > before);
            assertNull(ad.view);
        }
        assertEquals(List.of("failed", "failed"), calls);
    }
}
