/*
 * No input reaches the screen: each method only sets its public field and appends to calls,
 * without checking order, so touchMove or touchUp are taken with no touch down.
 */
package com.garsadex.app;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the device's privileged input helper (reached over the wireless-debugging shell on a
 * real device), which grabs the touch screen, injects the gyro finger and remaps the proxy and
 * transfer touches. That helper can't be had here, so this records every call it is told, in order,
 * and keeps the state the calls set.
 */
public final class TouchInjector {
    /** Every call in order, as "name arg, arg". */
    public final List<String> calls = new ArrayList<>();
    /** Whether the input grab is up; set by start(). */
    public boolean grabReady;
    public boolean touching;
    public float touchX;
    public float touchY;
    public boolean proxyCircleFilterEnabled;
    public boolean proxyTransferRemappingEnabled;
    public boolean clickTransferEnabled;
    public boolean touchMonitorRunning;
    public int[] overlayBounds = new int[]{0};

    /** Brings the input grab up. */
    public void start() {
        grabReady = true;
        calls.add("start");
    }

    /** Starts watching the user's own touches. */
    public void startTouchMonitor() {
        touchMonitorRunning = true;
        calls.add("startTouchMonitor");
    }

    public void touchDown(float x, float y) {
        touching = true;
        touchX = x;
        touchY = y;
        calls.add("touchDown " + x + ", " + y);
    }

    public void touchMove(float x, float y) {
        touchX = x;
        touchY = y;
        calls.add("touchMove " + x + ", " + y);
    }

    public void touchUp() {
        touching = false;
        calls.add("touchUp");
    }

    public void setProxyCircleFilterEnabled(boolean enabled) {
        proxyCircleFilterEnabled = enabled;
        calls.add("setProxyCircleFilterEnabled " + enabled);
    }

    public void setProxyTransferRemappingEnabled(boolean enabled) {
        proxyTransferRemappingEnabled = enabled;
        calls.add("setProxyTransferRemappingEnabled " + enabled);
    }

    public void setClickTransferEnabled(boolean enabled) {
        clickTransferEnabled = enabled;
        calls.add("setClickTransferEnabled " + enabled);
    }

    public void stopTouchMonitor() {
        touchMonitorRunning = false;
        calls.add("stopTouchMonitor");
    }

    /**
     * The screen rectangles that belong to the overlay's own windows, so that touches there are
     * left alone: bounds[0] is the count, then left, top, right, bottom of each.
     */
    public void updateOverlayBounds(int[] bounds, int screenWidth, int screenHeight, int rotation) {
        overlayBounds = bounds;
        calls.add("updateOverlayBounds " + Arrays.toString(bounds) + ", " + screenWidth + ", " + screenHeight + ", " + rotation);
    }
}
