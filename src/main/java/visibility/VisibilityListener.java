/*
 * Has two methods, so it cannot be a lambda: the tracker asks about shown state and is told of the
 * impression.
 */
package visibility;

/** Callback of a native ad's visibility tracker: whether the ad counts as shown, and its impression. */
public interface VisibilityListener {
    boolean isProcessVisibilityShown();

    void onVisibilityImpression();
}
