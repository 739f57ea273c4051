package app.ads;

import java.util.List;

/**
 * Debug settings of the consent SDK: the debug geography and the hashed ids of test devices.
 */
public final class BubbleView {
    public final int debugGeography;
    public final List<String> testDeviceHashedIds;

    public BubbleView(int debugGeography, List<String> testDeviceHashedIds) {
        this.debugGeography = debugGeography;
        this.testDeviceHashedIds = testDeviceHashedIds;
    }
}
