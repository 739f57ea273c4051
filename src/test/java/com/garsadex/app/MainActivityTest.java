package com.garsadex.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import shared.ProcessState;
import updates.VersionServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File versionFile;
    private VersionServer server;

    @Before
    public void startVersionServer() throws Exception {
        versionFile = folder.newFile("version.json");
        Launcher.writeVersion(versionFile, "3");
        server = new VersionServer(versionFile, 0);
        server.pointApp();
        ProcessState.updateDialogShown = false;
    }

    @After
    public void stopVersionServer() throws Exception {
        for (int i = 0; i < 500 && ProcessState.updateCheckRunning; i++) Thread.sleep(10);
        shadowOf(getMainLooper()).idle();
        server.close();
        System.clearProperty(VersionServer.URL_PROPERTY);
    }

    private MainActivity startAndAwaitPairing() throws Exception {
        String code0 = WirelessPairing.deviceCode;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Launcher.awaitPairingStart(code0);
        assertNotEquals(code0, WirelessPairing.deviceCode);
        return activity;
    }

    @Test
    public void opensOnSetupScreenWithPairingStatus() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertEquals(activity.getString(2131886399), activity.binding.pairingStatusText.getText().toString());
        // Destroyed, so that its update check, ending after this test, starts no pairing in another test.
        controller.destroy();
    }

    @Test
    public void pickedLanguageShowsOnRecreatedScreenAndInOverlay() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertEquals("Español", ((TextView) activity.binding.languageList.getChildAt(1)).getText().toString());
        activity.binding.languageList.getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();
        MainActivity recreated = controller.get();
        assertNotEquals(activity, recreated);
        assertEquals("Esperando el código de vinculación…", recreated.binding.pairingStatusText.getText().toString());
        assertEquals("Reiniciar la configuración", recreated.binding.navRestartSetup.getText().toString());
        assertEquals("Depuración del giroscopio", Robolectric.buildService(OverlayService.class).get().getString(R.string.debug_title));
    }

    @Test
    public void pairingShowsFailureThenCompletesSetupOnceOnSuccess() throws Exception {
        MainActivity activity = startAndAwaitPairing();
        TextView status = activity.binding.pairingStatusText;
        WirelessPairing.submitCode(activity, "wrong");
        shadowOf(getMainLooper()).idle();
        assertEquals("Wrong pairing code", status.getText().toString());
        assertEquals(activity.getColor(R.color.pairing_error), status.getCurrentTextColor());
        WirelessPairing.submitCode(activity, WirelessPairing.deviceCode);
        WirelessPairing.submitCode(activity, WirelessPairing.deviceCode);
        shadowOf(getMainLooper()).idle();
        assertEquals(activity.getString(R.string.pairing_state_connected), status.getText().toString());
        assertEquals(activity.getColor(R.color.pairing_success), status.getCurrentTextColor());
        List<Intent> services = shadowOf(activity).getAllStartedServices();
        assertEquals(1, services.size());
        assertEquals(OverlayService.class.getName(), services.get(0).getComponent().getClassName());
    }

    @Test
    public void pairingStatesShowTheirPinnedTextsAndColours() throws Exception {
        MainActivity activity = startAndAwaitPairing();
        int[] texts = {2131886399, 2131886397, 2131886398, 2131886483, 2131886496, 2131886396};
        int[] colours = {2131100454, 2131100445, 2131100446, 2131100446, 2131100445, 2131100447};
        for (int state = -1; state <= 6; state++) {
            activity.sendBroadcast(new Intent("com.garsadex.app.PAIRING_STATE").setPackage(activity.getPackageName()).putExtra("state", state));
            shadowOf(getMainLooper()).idle();
            int shown = Math.max(0, Math.min(state, 5));
            assertEquals(activity.getString(texts[shown]), activity.binding.pairingStatusText.getText().toString());
            assertEquals(activity.getColor(colours[shown]), activity.binding.pairingStatusText.getCurrentTextColor());
        }
        activity.sendBroadcast(new Intent("com.garsadex.app.PAIRING_RESULT").setPackage(activity.getPackageName()));
        shadowOf(getMainLooper()).idle();
        assertEquals(activity.getString(texts[5]), activity.binding.pairingStatusText.getText().toString());
        assertTrue(shadowOf(activity).getAllStartedServices().isEmpty());
    }

    @Test
    public void drawerItemsRunTheirTaskAfter250Ms() throws Exception {
        MainActivity activity = startAndAwaitPairing();
        activity.binding.navOpenSettings.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(249));
        assertNull(shadowOf(activity).peekNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        WirelessPairing.submitCode(activity, WirelessPairing.deviceCode);
        shadowOf(getMainLooper()).idle();
        String code = WirelessPairing.deviceCode;
        activity.binding.navRestartSetup.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
        Launcher.awaitPairingStart(code);
        assertNotEquals(code, WirelessPairing.deviceCode);
        assertFalse(activity.pairingSucceeded);
        assertEquals(activity.getString(R.string.pairing_state_waiting), activity.binding.pairingStatusText.getText().toString());
    }

    @Test
    public void versionAboveTheAppsShowsBlockingUpdateDialog() throws Exception {
        Launcher.writeVersion(versionFile, "4");
        String code = WirelessPairing.deviceCode;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 500 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());
        assertSame(code, WirelessPairing.deviceCode);
        ViewGroup card = (ViewGroup) ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals(activity.getString(R.string.force_update_title), ((TextView) card.getChildAt(1)).getText().toString());
        card.getChildAt(3).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.garsadex.app", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void failedUpdateChecksFallThroughToPairing() throws Exception {
        assertTrue(versionFile.delete());
        startAndAwaitPairing();
        Launcher.writeVersion(versionFile, "not a number");
        startAndAwaitPairing();
        server.close();
        startAndAwaitPairing();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
