package com.appodeal.ads.adapters.iab.mraid.unified;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import adserver.AdServer;
import mraid.MraidInterstitial;
import com.appodeal.ads.MediationCore;
import com.explorestack.iab.mraid.MraidActivity;
import example.Ads;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** The MRAID interstitial's load runs through the renderer's interstitial (AdLoadTask kind 3), which reports to the core. */
@RunWith(RobolectricTestRunner.class)
public class MraidRendererInterstitialTest {
    private static AdServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AdServer(new File("stubs/adserver"), 0);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void rendererInterstitialReportsLoadedShownAndClosed() {
        server.pointSdk();
        System.setProperty(MediationCore.INTERSTITIAL_TYPE_PROPERTY, "mraid");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MediationCore.loadInterstitial(activity);
        Ads.idleUntil(MediationCore::isInterstitialLoaded);
        MraidInterstitial renderer = ((MraidFullscreenController) MediationCore.interstitial.adapter.delegate).controller.holder.interstitial;
        assertTrue(renderer.loaded);
        MediationCore.showInterstitial(activity);
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        ActivityController<MraidActivity> shown = Robolectric.buildActivity(MraidActivity.class, intent).setup();
        assertTrue(renderer.shown.get());
        assertFalse(renderer.closeReported);
        shown.pause().stop().destroy();
        assertTrue(renderer.closeReported);
        assertFalse(MediationCore.isInterstitialLoaded());
    }
}
