/*
 * Drives the overlay's settings popup the way a user would and checks that each edit shows in the
 * running service and survives a service restart. Each test gets an OverlayDriver from settings(),
 * then taps, slides and drags controls found by their text or a string resource id. Live state is
 * read from d.service: its SettingsStore, overlay views and their layout params. restart() hands
 * back the restarted service's store, so the asserts after it check persisted values rather than
 * in-memory edits. Later taps on the same driver still change that returned store, which the
 * click-transfer test relies on.
 */
package app.overlay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.view.WindowManager;

import com.garsadex.app.ClickTransferConfig;
import com.garsadex.app.GyroConfig;
import com.garsadex.app.InputTransferConfig;
import com.garsadex.app.OverlayDriver;
import com.garsadex.app.OverlayService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import storage.SettingsStore;

@RunWith(RobolectricTestRunner.class)
public class SettingsTabsTest {

    /**
     * Restarting brings the service up, and bar(0) then opens the popup. withGyroscope decides
     * whether a gyroscope is available, which is what makes the gyro tab refuse in the
     * no-gyroscope case.
     */
    private static OverlayDriver settings(boolean withGyroscope) {
        OverlayDriver d = new OverlayDriver(withGyroscope).restart();
        d.bar(0);
        return d;
    }

    /**
     * The service's per-view param lists are read as Object here, so this cast is what exposes x
     * and y; it throws ClassCastException if an entry is another type.
     */
    private static WindowManager.LayoutParams params(Object params) {
        return (WindowManager.LayoutParams) params;
    }

    /** Leaves settings mode, restarts the service and opens the popup again. */
    private static SettingsStore restart(OverlayDriver d) {
        // Taps ✕ before the service restart, so the popup reopens from what was stored rather than
        // from the open edit session.
        d.tap("✕");
        d.restart();
        d.bar(0);
        return d.service.settings;
    }

    @Test
    public void layoutsSwitchAddDeleteAndSurviveRestart() {
        OverlayDriver d = settings(true);
        // One layout exists at start, so four adds give five; the + control then disappears, so
        // five is where adding stops.
        for (int i = 0; i < 4; i++) {
            d.tap("+");
        }
        assertEquals(5, d.service.settings.layouts.size());
        assertNull(OverlayDriver.find(d.service.overlayView, "+"));
        d.tap("Layout 2");
        // These two taps add the one input transfer that Layout 2 is expected to hold again after
        // the restart.
        d.tap(2131886473);
        d.tap(2131886416);
        d.tap("Layout 5");
        // Sender views follow the selected layout only, so moving to Layout 5 clears the ones
        // built for Layout 2.
        assertTrue(d.service.senderViews.isEmpty());
        // Deleting the selected last layout (index 4) moves the selection to its predecessor,
        // index 3.
        d.tap("−");
        assertEquals(3, d.service.settings.selectedIndex);

        SettingsStore store = restart(d);
        assertEquals(4, store.layouts.size());
        assertEquals("Layout 4", store.layouts.get(3).name);
        assertEquals(3, store.selectedIndex);
        // Reselecting Layout 2 after the restart rebuilds its single sender view from the stored
        // config.
        d.tap("Layout 2");
        assertEquals(1, store.currentLayout().inputTransfers.size());
        assertEquals(1, d.service.senderViews.size());
    }

    @Test
    public void gyroAreaNeedsGyroscopeAndKeepsEveryEdit() {
        OverlayDriver d = settings(false);
        // Without a gyroscope the tap must leave gyroConfig null and raise the unavailable toast
        // instead of creating an area.
        d.tap(2131886415);
        assertNull(d.service.settings.currentLayout().gyroConfig);
        assertEquals(d.service.getString(com.garsadex.app.R.string.gyro_sensor_unavailable), ShadowToast.getTextOfLatestToast());

        d = settings(true);
        d.tap(2131886415);
        // Each edit from here on is checked after the restart. Slides of 50, 40 and 20 come back
        // as 0.5, 0.4 and 0.2, so those sliders store hundredths.
        d.slide(2131886434, 60);
        d.tap(2131886465);
        d.tap(2131886463);
        d.slide(2131886467, 50);
        d.slide(2131886468, 40);
        d.slide(2131886456, 900);
        d.tap(2131886460);
        d.slide(2131886458, 700);
        d.slide(2131886422, 20);
        d.tap(2131886469);
        d.tap(2131886427);
        d.slide(2131886449, 300);
        d.tap(2131886418);
        // Reaches the colour choice through the view tree: up two parents from the label gives its
        // row, and the next sibling row's first child holds the swatches. The click on child 1
        // must yield GYRO_COLORS index 1, so any change to this nesting breaks the test.
        ViewGroup label = (ViewGroup) OverlayDriver.find(d.service.overlayView, d.service.getString(2131886417)).getParent().getParent();
        ViewGroup box = (ViewGroup) label.getParent();
        ((ViewGroup) ((ViewGroup) box.getChildAt(box.indexOfChild(label) + 1)).getChildAt(0)).getChildAt(1).performClick();
        d.drag(d.service.centerView, 30, 30);
        // After the drag moves the centre view, this tap must recentre it horizontally. For
        // example, a first screen dimension of 1080 and a width of 200 put x at 440.
        d.tap(2131886447);
        WindowManager.LayoutParams centre = d.service.centerParams;
        assertEquals((d.service.getScreenSize().getFirst() - centre.width) / 2, centre.x);

        GyroConfig gyro = restart(d).currentLayout().gyroConfig;
        assertEquals(60, gyro.opacity);
        assertTrue(gyro.showGyroValues);
        assertEquals(2, gyro.areaShape);
        assertEquals(0.5f, gyro.areaSizeX, 0.001f);
        assertEquals(0.4f, gyro.areaSizeY, 0.001f);
        assertEquals(900, gyro.sensitivity);
        assertTrue(gyro.useSeparateXY);
        assertEquals(700, gyro.sensitivityY);
        assertEquals(0.2f, gyro.ignoreThreshold, 0.001f);
        assertTrue(gyro.subtractThresholdX);
        assertFalse(gyro.inverseX);
        assertEquals(300, gyro.reactivateDelay);
        assertFalse(gyro.autoReactivateDelay);
        assertEquals(((Integer) PopupView.GYRO_COLORS.get(1)).intValue(), gyro.circleColor);
        assertEquals(0.5f, gyro.circleFracX, 0.01f);
        // The radius is rebuilt from the stored fraction by widthRadius on the restarted service,
        // not kept from the old view.
        assertEquals(d.service.widthRadius(0.5f), d.service.centerView.getCircleRadius());

        d.tap(2131886446);
        // Removing the area clears both the stored config and the centre view once the service is
        // back up.
        assertNull(restart(d).currentLayout().gyroConfig);
        assertNull(d.service.centerView);
    }

    @Test
    public void clickTransfersAddEditRemoveAndReuseIds() {
        OverlayDriver d = settings(true);
        // Adds two click transfers and removes one; "Click transfer 2" and a single dot remain.
        // The dot sits at index 1, so the remaining transfer keeps id 1.
        d.tap(2131886471);
        d.tap(2131886414);
        d.tap(2131886414);
        d.tap(2131886446);
        assertEquals(1, d.service.senderDotViews.size());
        d.tap("Click transfer 2");
        d.slide(2131886474, 80);
        d.tap(2131886439);
        d.slide(2131886479, 600);
        d.slide(2131886478, 400);
        d.tap(2131886440);
        d.tap(2131886459);
        d.slide(2131886451, 70);
        d.tap(2131886463);
        d.slide(2131886454, 30);
        d.slide(2131886443, 25);
        d.drag((NumberedTargetView) d.service.senderDotViews.get(1), 15, 0);
        // The dragged x is read now so that both the stored config and the restored view params
        // can be compared with it.
        int x = params(d.service.senderDotParams.get(1)).x;

        SettingsStore store = restart(d);
        assertEquals(1, store.currentLayout().clickTransfers.size());
        ClickTransferConfig c = store.findClickTransfer(1);
        assertEquals(80, c.tapDuration);
        assertTrue(c.randomInterval);
        assertEquals(600, c.tapIntervalMin);
        // Interval slides of 600 and then 400 both come back as 600, so the pair is stored with
        // the maximum not below the minimum.
        assertEquals(600, c.tapIntervalMax);
        assertTrue(c.randomLocation);
        assertTrue(c.useSeparateOpacity);
        assertEquals(70, c.senderOpacity);
        assertEquals(2, c.senderShape);
        assertEquals(0.3f, c.senderSizeX, 0.001f);
        assertEquals(0.25f, c.receiverSize, 0.001f);
        assertEquals(x, c.senderX);
        assertEquals(x, params(d.service.senderDotParams.get(1)).x);
        d.tap(2131886471);
        d.tap(2131886448);
        // c is the live store object, so this checks the position reset directly: a quarter of the
        // first screen dimension minus the dot's radius. For example, 1080 / 4 − 30 gives 240.
        assertEquals(d.service.getScreenSize().getFirst() / 4 - ((NumberedTargetView) d.service.senderDotViews.get(1)).getCircleRadius(), c.senderX);
        d.tap(2131886414);
        // Adding again after id 0 was removed gives that freed id back.
        assertNotNull(store.findClickTransfer(0));
    }

    @Test
    public void inputTransfersAddLettersEditDragAndRemove() {
        OverlayDriver d = settings(true);
        d.tap(2131886473);
        // Eleven adds yield ten senders, the tenth lettered J; the eleventh tap adds nothing.
        for (int i = 0; i < 11; i++) {
            d.tap(2131886416);
        }
        assertNotNull(OverlayDriver.find(d.service.overlayView, "Input transfer J"));
        assertEquals(10, d.service.senderViews.size());
        d.tap(2131886446);
        assertEquals(9, d.service.settings.currentLayout().inputTransfers.size());
        d.tap("Input transfer B");
        d.tap(2131886459);
        d.slide(2131886441, 60);
        d.tap(2131886464);
        d.slide(2131886466, 40);
        // Dragging the receiver must write its new y straight into the config. A fraction above
        // 0.5 places it below the screen's middle.
        d.drag((BubbleView) d.service.receiverViews.get(1), -20, 12);
        InputTransferConfig live = d.service.settings.findInputTransfer(1);
        assertEquals(params(d.service.receiverParams.get(1)).y, live.receiverY);
        assertTrue(live.receiverFracY > 0.5f);

        // Restarts without tapping ✕, so the drag and edits must already be stored during settings
        // mode.
        d.restart();
        d.bar(0);
        InputTransferConfig c = d.service.settings.findInputTransfer(1);
        assertEquals(live, c);
        assertEquals(live.receiverX, params(d.service.receiverParams.get(1)).x);
        assertEquals(live.receiverY, params(d.service.receiverParams.get(1)).y);
        assertEquals(60, c.receiverOpacity);
        assertEquals(0, c.shape);
        assertEquals(0.4f, c.size, 0.001f);
        // Input-transfer bubbles take their radius from minDimRadius, not from widthRadius as the
        // gyro circle does.
        assertEquals(d.service.minDimRadius(0.4f), ((BubbleView) d.service.receiverViews.get(1)).getCircleRadius());
    }
}
