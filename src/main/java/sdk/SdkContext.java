/*
 * A static volatile slot, so a holder set on one thread is visible on all threads.
 */
package sdk;

/** Holds the ad SDK's context once the SDK is initialized; null before. */
public final class SdkContext {
    public static volatile io.bidmachine.SdkContextHolder instance;

    private SdkContext() {
    }
}
