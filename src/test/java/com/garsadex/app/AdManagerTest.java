package com.garsadex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import adserver.AdServer;
import app.adview.VideoAdTracker;
import mraid.MraidView;
import com.appodeal.ads.MediationCore;
import com.appodeal.ads.adapters.iab.mraid.unified.MraidFullscreenController;
import com.appodeal.ads.regulator.usecases.ConsentUseCase;
import com.explorestack.iab.mraid.MraidActivity;
import com.explorestack.iab.vast.VideoPlayerView;
import example.Ads;

import java.io.File;
import java.time.Duration;
import java.util.List;

import kotlin.Unit;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The app's interstitial through the mediation core and the IAB adapter, on the stand-in ad server. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private static AdServer server;
    private Activity activity;
    private int completions;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AdServer(new File("stubs/adserver"), 0);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void setUp() {
        server.pointSdk();
        System.setProperty(MediationCore.INTERSTITIAL_TYPE_PROPERTY, "mraid");
        AdManager.isShowingAd = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void load() {
        AdManager.initialize(activity);
        Ads.idleUntil(MediationCore::isInterstitialLoaded);
    }

    private ActivityController<MraidActivity> show() {
        AdManager.showInterstitial(activity, () -> { completions++; return Unit.INSTANCE; });
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(MraidActivity.class, intent).setup();
    }

    @Test
    public void mraidInterstitialClosedResetsAndCompletesOnce() {
        load();
        ActivityController<MraidActivity> ad = show();
        assertTrue(AdManager.isShowingAd);
        assertEquals(0, completions);
        ad.pause().stop().destroy();
        assertFalse(AdManager.isShowingAd);
        assertEquals(1, completions);
    }

    @Test
    public void failedLoadResetsAndCompletesOnceAtShow() {
        System.setProperty(AdServer.PROPERTY, server.url() + "/none");
        AdManager.initialize(activity);
        Ads.idleUntil(() -> ShadowLog.getLogsForTag("AdManager").stream().anyMatch(log -> log.msg.startsWith("onInterstitialFailedToLoad")));
        assertFalse(MediationCore.isInterstitialLoaded());
        AdManager.showInterstitial(activity, () -> { completions++; return Unit.INSTANCE; });
        assertFalse(AdManager.isShowingAd);
        assertEquals(1, completions);
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    /** The renderer's loaded view is shown, and a click in it takes the renderer's listener. */
    @Test
    public void clickIsRelayedToTheCallbacksAndOpensTheLink() {
        load();
        MraidView loaded = ((MraidFullscreenController) MediationCore.interstitial.adapter.delegate).controller.holder.interstitial.view;
        assertSame(loaded, ((ViewGroup) show().get().findViewById(android.R.id.content)).getChildAt(0));
        String link = server.url() + "/landing.html";
        Shadows.shadowOf(loaded.webView).getWebViewClient().shouldOverrideUrlLoading(loaded.webView, link);
        Intent opened = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(link, opened.getDataString());
        assertTrue(ShadowLog.getLogsForTag("MraidInterstitial").stream().anyMatch(log -> log.msg.equals("ViewListener - onOpenBrowser (" + link + ")")));
        assertTrue(ShadowLog.getLogsForTag("AdManager").stream().anyMatch(log -> log.msg.startsWith("onInterstitialClicked")));
    }

    @Test
    public void vastInterstitialGoesThroughAdType1AndItsPlayerIsMeasured() throws Exception {
        System.setProperty(MediationCore.INTERSTITIAL_TYPE_PROPERTY, "vast");
        Ads.playsMedia(server, "video.mp4");
        load();
        assertEquals(1, MediationCore.interstitial.adapter.adType);
        ActivityController<MraidActivity> ad = show();
        Ads.idle();
        VideoPlayerView player = (VideoPlayerView) ((ViewGroup) ad.get().findViewById(android.R.id.content)).getChildAt(0);
        ad.pause().resume();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        player.skip.performClick();
        ad.pause().stop().destroy();
        VideoAdTracker tracker = (VideoAdTracker) player.getTag();
        assertEquals(List.of(server.url("/verification.js")), tracker.items);
        assertEquals(List.of("start", "registerAdView", "loaded:true,5.0", "impression", "start:15.0,1.0", "pause", "resume", "skipped", "finish"),
                tracker.loadSession.events);
        assertFalse(AdManager.isShowingAd);
        assertEquals(1, completions);
    }

    @Test
    public void showWhileAnAdIsShowingDoesNothing() {
        AdManager.isShowingAd = true;
        AdManager.showInterstitial(activity, () -> { completions++; return Unit.INSTANCE; });
        assertEquals(0, completions);
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void closeAfterShowFailedDoesNotCompleteAgain() {
        AdManager.isShowingAd = true;
        AdManager.onComplete = () -> { completions++; return Unit.INSTANCE; };
        ConsentUseCase callbacks = new ConsentUseCase();
        callbacks.onInterstitialShowFailed();
        callbacks.onInterstitialClosed();
        assertEquals(1, completions);
    }
}
