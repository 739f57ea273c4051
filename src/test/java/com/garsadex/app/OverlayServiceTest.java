package com.garsadex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OverlayServiceTest {

    @Test
    public void controlBarOpensSettingsPausesMovesAndIsDismissed() {
        OverlayDriver d = new OverlayDriver(true).launch();
        OverlayService s = d.service;
        int[] bounds = s.touchInjector.overlayBounds;
        assertEquals(s.panelParams.x + s.panelView.getWidth(), bounds[3]);
        d.bar(0);
        assertNotNull(s.overlayView);
        d.tap("✕");
        assertNull(s.overlayView);
        d.bar(2);
        assertTrue(s.paused);
        assertEquals("▶", ((TextView) ((ViewGroup) s.panelView).getChildAt(2)).getText().toString());
        d.bar(2);
        assertFalse(s.paused);

        int y = s.panelParams.y;
        d.drag(s.panelView, 20, 30);
        SharedPreferences prefs = s.settings.prefs;
        assertEquals(20, prefs.getInt("panel_x", -1));
        assertEquals(y + 30, prefs.getInt("panel_y", -1));
        assertTrue(prefs.getFloat("panel_frac_x", -1) > 0);
        assertFalse(shadowOf(s).isStoppedBySelf());
        d.drag(s.panelView, s.dismissParams.x - 20, s.dismissParams.y - y - 30);
        assertTrue(shadowOf(s).isStoppedBySelf());
        assertEquals(View.INVISIBLE, s.dismissTarget.getVisibility());
    }

    @Test
    public void debugReadoutShowsForShowValuesAndKeepsItsPlace() {
        OverlayDriver d = new OverlayDriver(true).restart();
        d.bar(0);
        d.tap(2131886415);
        d.tap(2131886465);
        assertNull(d.service.debugView);
        d.tap("✕");
        OverlayService s = d.service;
        d.drag(s.debugView, 40, 50);
        assertEquals(40, s.settings.prefs.getInt("debug_x", -1));
        assertTrue(s.settings.prefs.getFloat("debug_frac_y", -1) > 0);
        s.debugView.setCursorPosition(1.5f, -2f);
        assertEquals("x 1.5  y -2.0", s.debugView.getValueView().getText().toString());
        d.restart();
        assertEquals(40, d.service.debugParams.x);
    }

    @Test
    public void settingsPopupShell() {
        OverlayDriver d = new OverlayDriver(true).restart();
        OverlayService s = d.service;
        d.bar(0);
        int x = s.overlayParams.x;
        d.drag(OverlayDriver.find(s.overlayView, s.getString(2131886481)), 30, 40);
        assertEquals(x + 30, s.overlayParams.x);
        d.tap("↕");
        assertTrue(s.overlayView.pending);
        d.tap("⤢");
        assertTrue(s.settings.prefs.getBoolean("popup_fullscreen", false));
        assertEquals(-1, s.overlayParams.width);
        d.slide(2131886437, 70);
        assertEquals(70, s.settings.prefs.getInt("popup_opacity", 0));
        assertEquals(0.7f, s.overlayParams.alpha, 0.001f);
        View hint = OverlayDriver.find(s.overlayView, s.getString(2131886245));
        ((ViewGroup) OverlayDriver.find(s.overlayView, s.getString(2131886437)).getParent()).getChildAt(1).performClick();
        assertEquals(View.VISIBLE, hint.getVisibility());

        d.tap(2131886415);
        d.drag(s.centerView, 10, 20);
        int circleX = s.centerParams.x;
        d.tap("✕");
        assertNull(s.overlayView);
        assertEquals(circleX, s.settings.currentLayout().gyroConfig.circleX);
        d.bar(0);
        assertEquals(-1, s.overlayParams.width);
        assertEquals(0.7f, s.overlayParams.alpha, 0.001f);
    }

    @Test
    public void screenOffSuspendsGyroAndInjectorAndUnlockRestores() {
        OverlayDriver d = new OverlayDriver(true).restart();
        OverlayService s = d.service;
        d.bar(0);
        d.tap(2131886415);
        d.tap("✕");
        d.settle();
        assertTrue(s.gyroEngine.running);
        assertTrue(s.touchInjector.proxyCircleFilterEnabled);

        s.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        d.settle();
        assertFalse(s.gyroEngine.running);
        assertFalse(s.inputInjectionEnabled);
        assertFalse(s.touchInjector.proxyCircleFilterEnabled);
        assertFalse(s.touchInjector.touchMonitorRunning);
        assertTrue(s.touchInjector.calls.contains("touchUp"));

        shadowOf((KeyguardManager) s.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        s.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        d.settle();
        assertFalse(s.gyroEngine.running);
        s.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        d.settle();
        assertTrue(s.gyroEngine.running);
        assertTrue(s.touchInjector.proxyCircleFilterEnabled);
        assertTrue(s.touchInjector.touchMonitorRunning);
    }
}
