/*
 * A single no-argument callback, so nothing is passed to the listener about the collapse.
 */
package ad.listener;

/**
 * Told when an expanded rendering ad is collapsed back into its place.
 */
public interface PhaseListener {
    void onCollapsed();
}
