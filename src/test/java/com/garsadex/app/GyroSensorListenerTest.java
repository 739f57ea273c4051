package com.garsadex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GyroSensorListenerTest {

    /** A running overlay whose layout has a gyro area with its values shown; the gyro has started. */
    private static OverlayDriver gyroLayout() {
        OverlayDriver d = new OverlayDriver(true).launch();
        d.bar(0);
        d.tap(2131886415);
        d.tap(2131886465);
        d.tap("✕");
        d.settle();
        d.turn(0f, 0f);
        return d;
    }

    /** The finger's last point relative to the area's centre, from the injector's record. */
    private static float[] finger(OverlayService s) {
        TouchInjector injector = s.touchInjector;
        return new float[]{injector.touchX - s.centerParams.x - s.centerView.getCircleRadius(),
                injector.touchY - s.centerParams.y - s.centerView.getCircleRadius()};
    }

    @Test
    public void gyroscopeMovesTheTouchPointAsTheConfigSays() {
        OverlayDriver d = gyroLayout();
        OverlayService s = d.service;
        GyroConfig config = s.settings.currentLayout().gyroConfig;
        d.turn(0f, 1f);
        List<String> calls = s.touchInjector.calls;
        assertTrue(calls.get(calls.size() - 2).startsWith("touchDown"));
        assertEquals(-10f, finger(s)[0], 0.01f);
        assertEquals("x -10.0  y 0.0", s.debugView.getValueView().getText().toString());

        config.sensitivity = 1000;
        d.turn(0f, 1f);
        assertEquals(-30f, finger(s)[0], 0.01f);
        config.inverseX = false;
        d.turn(0f, 1f);
        assertEquals(-10f, finger(s)[0], 0.01f);
        d.turn(-0.5f, 0f);
        assertEquals(10f, finger(s)[1], 0.01f);

        config.ignoreThreshold = 0.3f;
        int before = calls.size();
        d.turn(0.2f, -0.25f);
        assertEquals(before, calls.size());

        d.bar(2);
        assertFalse(s.touchInjector.touching);
        assertFalse(s.centerView.cursorShown);
        before = calls.size();
        d.turn(0f, 1f);
        assertEquals(before, calls.size());
    }

    @Test
    public void subtractedThresholdsAndTheAreaBoundTheFinger() {
        OverlayDriver d = gyroLayout();
        OverlayService s = d.service;
        GyroConfig config = s.settings.currentLayout().gyroConfig;
        config.useSeparateThreshold = true;
        config.ignoreThresholdX = 0.5f;
        config.subtractThresholdX = true;
        config.inverseX = false;
        d.turn(0f, 1.5f);
        assertEquals(10f, finger(s)[0], 0.01f);
        config.useSeparateXY = true;
        config.sensitivityX = 100_000;
        d.turn(0f, 5f);
        assertEquals(s.centerView.getCircleRadius(), finger(s)[0], 0.01f);
        assertEquals(0f, finger(s)[1], 0.01f);
    }
}
