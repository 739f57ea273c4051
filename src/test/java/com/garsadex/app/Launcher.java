package com.garsadex.app;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import adserver.AdServer;
import android.content.Intent;
import android.webkit.WebView;
import app.adview.AdWebViewTracker;
import app.adview.VideoAdTracker;
import com.appodeal.ads.MediationCore;
import com.appodeal.ads.adapters.iab.mraid.unified.MraidFullscreenController;
import com.explorestack.iab.mraid.MraidActivity;
import com.explorestack.iab.vast.VideoPlayerView;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import updates.VersionServer;

import static org.robolectric.Shadows.shadowOf;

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

    // MainActivity's jobs: language, pairing, drawer menu, force-update check. Input:
    // -Dlauncher.language (default es), -Dlauncher.versions (minVersionCode answered, default 3,4).

    @Test
    public void mainActivityJobs() throws Exception {
        String[] versions = System.getProperty("launcher.versions", "3,4").split(",");
        File versionFile = new File("target/version.json");
        writeVersion(versionFile, versions[0]);
        try (VersionServer server = new VersionServer(versionFile, 0)) {
            server.pointApp();
            System.out.println("== MainActivity jobs (version server " + server.url() + ") ==");
            String code0 = WirelessPairing.deviceCode;
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            awaitPairingStart(code0);
            System.out.println("update check: minVersionCode " + versions[0] + " -> dialog " + (ShadowDialog.getLatestDialog() != null)
                    + ", pairing started " + (WirelessPairing.deviceCode != code0));
            MainActivity activity = pickLanguage(controller, System.getProperty("launcher.language", "es"));
            pairing(activity);
            drawerMenu(activity);
            forceUpdate(versionFile, versions[1]);
        } finally {
            System.clearProperty(VersionServer.URL_PROPERTY);
        }
    }

    static MainActivity pickLanguage(ActivityController<MainActivity> controller, String code) throws Exception {
        MainActivity activity = controller.get();
        int index = 0;
        while (!LanguageHelper.SUPPORTED_LANGUAGES.get(index).code.equals(code)) index++;
        String code0 = WirelessPairing.deviceCode;
        activity.binding.languageList.getChildAt(index).performClick();
        awaitPairingStart(code0);
        MainActivity recreated = controller.get();
        System.out.println("language: picked " + code + ", recreated " + (recreated != activity) + ", screen:");
        printTexts(recreated.getWindow().getDecorView());
        return recreated;
    }

    static void pairing(MainActivity activity) {
        IntentFilter filter = new IntentFilter("com.garsadex.app.PAIRING_STATE");
        filter.addAction("com.garsadex.app.PAIRING_RESULT");
        BroadcastReceiver watcher = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                TextView status = activity.binding.pairingStatusText;
                String sent = intent.hasExtra("state") ? "state " + intent.getIntExtra("state", -1)
                        : "result success=" + intent.getBooleanExtra("success", false) + " error=" + intent.getStringExtra("error");
                System.out.printf("pairing: %s -> \"%s\" #%08X%n", sent, status.getText(), status.getCurrentTextColor());
            }
        };
        ContextCompat.registerReceiver(activity, watcher, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        TextView status = activity.binding.pairingStatusText;
        System.out.printf("pairing: state 0 (stand-in started by the setup step) -> \"%s\" #%08X%n", status.getText(), status.getCurrentTextColor());
        WirelessPairing.submitCode(activity, "wrong");
        WirelessPairing.submitCode(activity, WirelessPairing.deviceCode);
        WirelessPairing.submitCode(activity, WirelessPairing.deviceCode);
        shadowOf(Looper.getMainLooper()).idle();
        activity.unregisterReceiver(watcher);
        int setups = 0;
        for (Intent service : shadowOf(activity).getAllStartedServices()) {
            if (service.getComponent().getClassName().equals(OverlayService.class.getName())) setups++;
        }
        System.out.println("pairing: completeSetup started OverlayService " + setups + " time(s)");
    }

    static void drawerMenu(MainActivity activity) throws Exception {
        for (View item : new View[] {activity.binding.navOpenSettings, activity.binding.navRestartSetup}) {
            activity.binding.drawerLayout.openDrawer(GravityCompat.START, false);
            shadowOf(Looper.getMainLooper()).idle();
            String code0 = WirelessPairing.deviceCode;
            CharSequence status0 = activity.binding.pairingStatusText.getText();
            long t0 = SystemClock.uptimeMillis();
            item.performClick();
            drawFrames(activity, t0 + 240);
            boolean early = shadowOf(activity).peekNextStartedActivity() == null
                    && activity.binding.pairingStatusText.getText().equals(status0);
            drawFrames(activity, t0 + 500);
            Intent started = shadowOf(activity).getNextStartedActivity();
            String result = started != null ? "started " + started.getAction() : "";
            if (item.getId() == R.id.nav_restart_setup) {
                awaitPairingStart(code0);
                result = "setup restarted, status \"" + activity.binding.pairingStatusText.getText() + "\", pairing started again";
            }
            System.out.printf("menu 0x%08x \"%s\": nothing before 250 ms %b, drawer closed %b, %s%n", item.getId(),
                    ((TextView) item).getText(), early, !activity.binding.drawerLayout.isDrawerOpen(GravityCompat.START), result);
        }
    }

    /** Runs the main looper and draws the window frame by frame until the given uptime. */
    static void drawFrames(MainActivity activity, long until) {
        Bitmap frame = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        while (SystemClock.uptimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            activity.getWindow().getDecorView().draw(new Canvas(frame));
        }
    }

    static void forceUpdate(File versionFile, String minVersionCode) throws Exception {
        writeVersion(versionFile, minVersionCode);
        String code0 = WirelessPairing.deviceCode;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 500 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("update check: minVersionCode " + minVersionCode + " -> dialog " + (dialog != null) + ", status \""
                + activity.binding.pairingStatusText.getText() + "\", pairing started " + (WirelessPairing.deviceCode != code0));
        if (dialog == null) return;
        View root = dialog.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idle();
        printTexts(root);
        System.out.println("cancelable by back key: " + !dialog.getWindow().getDecorView().dispatchKeyEvent(
                new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)) + ", showing " + dialog.isShowing());
        writePng(root, "target/screen-update.png");
        ViewGroup card = (ViewGroup) ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        card.getChildAt(4).performClick();
        System.out.println("later button: finishing " + activity.isFinishing());
        card.getChildAt(3).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        System.out.println("update button: started " + store.getAction() + " " + store.getData() + " package " + store.getPackage()
                + ", process killed " + ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    static void awaitPairingStart(String previousCode) throws InterruptedException {
        for (int i = 0; i < 500 && (WirelessPairing.deviceCode == null || WirelessPairing.deviceCode.equals(previousCode)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void writeVersion(File file, String minVersionCode) throws Exception {
        Files.write(file.toPath(), ("{\"minVersionCode\": " + minVersionCode
                + ", \"updateUrl\": \"https://play.google.com/store/apps/details?id=com.garsadex.app\"}").getBytes(StandardCharsets.UTF_8));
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
     * The app's interstitial, shown when setup completes (the pairing succeeds), from the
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
            Ads.playsMedia(server, "video.mp4");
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
        if ("vast".equals(type)) {
            vast(main, shown);
        } else if (shown != null) {
            ActivityController<MraidActivity> ad = Robolectric.buildActivity(MraidActivity.class, shown).setup();
            mraid.MraidInterstitial renderer = MediationCore.interstitial.adapter.adType == 0
                    ? ((MraidFullscreenController) MediationCore.interstitial.adapter.delegate).controller.holder.interstitial : null;
            View content = ((ViewGroup) ad.get().findViewById(android.R.id.content)).getChildAt(0);
            WebView page = renderer != null ? renderer.view.webView : (WebView) content;
            String link = Shadows.shadowOf(page).getLastLoadDataWithBaseURL().data.replaceAll("(?s).*href=\"([^\"]+)\".*", "$1");
            Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link);
            Ads.idle();
            System.out.println("clicked " + link + ", opened " + Shadows.shadowOf(main.getApplication()).getNextStartedActivity().getData());
            ad.pause().stop().destroy();
            Ads.idle();
            if (renderer != null) {
                System.out.println("MRAID renderer interstitial (AdLoadTask kind 3): loaded=" + renderer.loaded + " shown=" + renderer.shown.get() + " close reported=" + renderer.closeReported
                        + "; its loaded view shown " + (content == renderer.view) + ", click through its listener (CallbackBridge kind 30, ConsentPartsOrMraidListener role 14) "
                        + ShadowLog.getLogsForTag("MraidInterstitial").stream().anyMatch(log -> log.msg.startsWith("ViewListener - onOpenBrowser")));
            }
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

    /**
     * The VAST interstitial plays in the renderer's video player, which tells the ad's
     * VideoAdTracker what it reports: tapped, muted, paused and resumed with the activity, played
     * past the skip offset and to its end, closed.
     */
    private void vast(MainActivity main, Intent shown) {
        ActivityController<MraidActivity> ad = Robolectric.buildActivity(MraidActivity.class, shown).setup();
        Ads.idle();
        VideoPlayerView player = (VideoPlayerView) ((ViewGroup) ad.get().findViewById(android.R.id.content)).getChildAt(0);
        player.surface.performClick();
        Ads.idle();
        System.out.println("tapped the video, opened " + Shadows.shadowOf(main.getApplication()).getNextStartedActivity().getData());
        player.mute.performClick();
        ad.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        System.out.println("played 5 s: skip button shown " + (player.skip.getVisibility() == View.VISIBLE));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        ad.pause().stop().destroy();
        VideoAdTracker tracker = (VideoAdTracker) player.getTag();
        System.out.println("measured by VideoAdTracker (verifications " + tracker.items + "): " + tracker.loadSession.events);
    }

    static String adLog() {
        StringBuilder log = new StringBuilder();
        ShadowLog.getLogsForTag("AdManager").forEach(item -> log.append(item.msg.replaceAll(":.*", "")).append(' '));
        return log.toString().trim();
    }

    /**
     * The overlay's jobs, driven as the user would: setup completes, the control bar's ⚙ opens the
     * settings popup (written to target/screen-popup.png), the tabs edit the layouts, the gyroscope
     * moves the touch point, pause, screen off and on, a restart keeps the settings, and the bar
     * dropped on the dismiss target stops the service.
     */
    @Test
    public void overlay() throws Exception {
        OverlayDriver d = new OverlayDriver(true).launch();
        OverlayService s = d.service;
        System.out.println("== OverlayService ==");
        System.out.println("setup completed: overlay started, control bar at " + s.panelParams.x + "," + s.panelParams.y);
        d.bar(0);
        System.out.println("tapped ⚙: the settings popup shows");
        printTexts(s.overlayView);
        writePng(s.overlayView, "target/screen-popup.png");
        d.tap(2131886415);
        d.tap(2131886465);
        d.slide(2131886456, 1000);
        d.slide(2131886422, 10);
        d.tap("+");
        d.tap(2131886471);
        d.tap(2131886414);
        d.tap(2131886473);
        d.tap(2131886416);
        d.drag((View) s.senderViews.get(0), 20, 30);
        System.out.println("added gyro area (sensitivity 1000, ignore threshold 0.10, show values), layout 2, click transfer 1, input transfer A (dragged): "
                + s.settings.layouts.size() + " layouts, gyro " + s.settings.currentLayout().gyroConfig.sensitivity);
        d.tap("✕");
        d.settle();
        System.out.println("tapped ✕: settings closed, gyro running " + s.gyroEngine.running + ", debug read-out shown " + (s.debugView != null));
        turn(d, 0f, 0f);
        turn(d, 0f, 1f);
        turn(d, 0f, 1f);
        turn(d, 0f, 0.05f);
        d.bar(0);
        d.tap(2131886427);
        d.tap("✕");
        d.settle();
        System.out.println("Invert X turned off in the popup");
        turn(d, 0f, 0f);
        turn(d, 0f, 1f);
        d.bar(2);
        System.out.println("tapped ⏸: paused " + s.paused + ", gyro running " + s.gyroEngine.running + ", finger down " + s.touchInjector.touching);
        d.bar(2);
        d.settle();
        s.sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_SCREEN_OFF));
        d.settle();
        System.out.println("screen off: gyro running " + s.gyroEngine.running + ", injection " + s.inputInjectionEnabled + ", touch monitor " + s.touchInjector.touchMonitorRunning);
        s.sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_SCREEN_ON));
        d.settle();
        System.out.println("screen on: gyro running " + s.gyroEngine.running + ", injection " + s.inputInjectionEnabled + ", touch monitor " + s.touchInjector.touchMonitorRunning);
        s = d.restart().service;
        Layout layout = s.settings.currentLayout();
        System.out.println("service restarted: " + s.settings.layouts.size() + " layouts, active " + layout.name + ", sensitivity "
                + layout.gyroConfig.sensitivity + ", inverse X " + layout.gyroConfig.inverseX + ", click transfers " + layout.clickTransfers.size()
                + ", input transfer A at " + layout.inputTransfers.get(0).senderX + "," + layout.inputTransfers.get(0).senderY);
        d.drag(s.panelView, s.dismissParams.x - s.panelParams.x, s.dismissParams.y - s.panelParams.y);
        System.out.println("control bar dropped on the dismiss target: service stopped " + org.robolectric.Shadows.shadowOf(s).isStoppedBySelf());
    }

    private static void turn(OverlayDriver d, float aboutX, float aboutY) {
        int before = d.service.touchInjector.calls.size();
        d.turn(aboutX, aboutY);
        java.util.List<String> calls = d.service.touchInjector.calls;
        System.out.println("gyro " + aboutX + ", " + aboutY + " rad/s -> " + calls.subList(before, calls.size())
                + ", debug: " + d.service.debugView.getValueView().getText());
    }
}
