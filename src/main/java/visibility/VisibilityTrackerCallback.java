/*
 * Unlike the impression notice, the shown callback returns a boolean to the tracker.
 */
package visibility;

/** Visibility tracker callback: the ad became shown, then counted as an impression. */
public interface VisibilityTrackerCallback {
    boolean onVisibilityShown();

    void onVisibilityImpression();
}
