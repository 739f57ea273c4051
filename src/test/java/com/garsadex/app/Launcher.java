package com.garsadex.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.File;

import adserver.AdServer;
import android.content.Intent;
import android.webkit.WebView;
import app.adview.AdWebViewTracker;
import com.appodeal.ads.MediationCore;
import com.explorestack.iab.mraid.MraidActivity;
import example.Ads;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: Robolectric creates the real MainActivity, the texts of its window are
 * printed and the window is written to target/screen-main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launcher.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        System.out.println("== MainActivity ==");
        printTexts(root);
        writePng(root, "target/screen-main.png");
    }

    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) System.out.println(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }

    static void writePng(View view, String path) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + path);
    }

    /**
     * Issue 8: the app's interstitial, shown when setup completes (the pairing succeeds), from the
     * stand-in ad server: MRAID shown, clicked and closed; a failed load; VAST the same way.
     */
    @Test
    public void interstitials() throws Exception {
        try (AdServer server = new AdServer(new File("stubs/adserver"), 0)) {
            server.pointSdk();
            interstitial("mraid", true);
            System.setProperty(AdServer.PROPERTY, server.url() + "/none");
            interstitial("mraid", false);
            server.pointSdk();
            interstitial("vast", true);
        }
    }

    private void interstitial(String type, boolean served) {
        System.setProperty(MediationCore.INTERSTITIAL_TYPE_PROPERTY, type);
        System.out.println("== Interstitial: " + type + " (adapter adType " + ("vast".equals(type) ? 1 : 0) + ")"
                + (served ? "" : ", ad server answers 404") + " ==");
        ShadowLog.clear();
        ActivityController<MainActivity> setup = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = setup.get();
        Ads.idleUntil(() -> adLog().contains("Loaded") || adLog().contains("FailedToLoad"));
        main.sendBroadcast(new Intent("com.garsadex.app.PAIRING_RESULT").setPackage(main.getPackageName()).putExtra("success", true));
        Ads.idle();
        System.out.println("setup completed: isShowingAd=" + AdManager.isShowingAd);
        Intent shown = Shadows.shadowOf(main).getNextStartedActivity();
        if (shown != null) {
            ActivityController<MraidActivity> ad = Robolectric.buildActivity(MraidActivity.class, shown).setup();
            WebView page = (WebView) ((ViewGroup) ad.get().findViewById(android.R.id.content)).getChildAt(0);
            String link = Shadows.shadowOf(page).getLastLoadDataWithBaseURL().data.replaceAll("(?s).*href=\"([^\"]+)\".*", "$1");
            Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link);
            Ads.idle();
            System.out.println("clicked " + link + ", opened " + Shadows.shadowOf(main.getApplication()).getNextStartedActivity().getData());
            ad.pause().stop().destroy();
            Ads.idle();
            AdWebViewTracker tracker = (AdWebViewTracker) page.getTag();
            System.out.println("viewability: " + tracker.loadSession.events + " " + tracker.loadSession.eventData.bridge.published
                    + " loadedSent=" + tracker.loadSession.eventData.loadedSent);
        }
        int overlayStarts = 0;
        while (Shadows.shadowOf(main).getNextStartedService() != null) overlayStarts++;
        System.out.println("callbacks: " + adLog());
        System.out.println("isShowingAd=" + AdManager.isShowingAd + ", onComplete ran (overlay started) " + overlayStarts + " time(s)");
        setup.pause().stop().destroy();
    }

    static String adLog() {
        StringBuilder log = new StringBuilder();
        ShadowLog.getLogsForTag("AdManager").forEach(item -> log.append(item.msg.replaceAll(":.*", "")).append(' '));
        return log.toString().trim();
    }
}
