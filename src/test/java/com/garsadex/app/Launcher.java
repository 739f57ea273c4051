package com.garsadex.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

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
