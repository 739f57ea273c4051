package com.garsadex.app;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensOnSetupScreenWithPairingStatus() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertEquals(activity.getString(2131886399), activity.binding.pairingStatusText.getText().toString());
        // Destroyed, so that its update check, ending after this test, starts no pairing in another test.
        controller.destroy();
    }
}
