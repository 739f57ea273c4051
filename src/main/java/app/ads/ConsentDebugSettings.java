/*
 * Immutable pair of a debug geography code and a list of test-device hashed ids. The list is kept
 * by the reference it was given.
 */
package app.ads;

import java.util.List;

/**
 * Debug settings of the consent SDK: the debug geography and the hashed ids of test devices.
 */
public final class ConsentDebugSettings {
    public final int debugGeography;
    public final List<String> testDeviceHashedIds;

    public ConsentDebugSettings(int debugGeography, List<String> testDeviceHashedIds) {
        this.debugGeography = debugGeography;
        this.testDeviceHashedIds = testDeviceHashedIds;
    }
}
