/*
 * Mutable data holder whose fields stay zero and null until they are set.
 */
package consentinfo;

/** The device description of a consent request: platform, Android API level and model. */
public final class DeviceInfo {
    public int platform;
    public int sdkVersion;
    public String model;
}
