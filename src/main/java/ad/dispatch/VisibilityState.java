/*
 * Plain mutable holder for a visibility flag, a click flag, a progress value and a timestamp.
 */
package ad.dispatch;

public final class VisibilityState {
    public boolean visible;
    public boolean clicked;

    public float progress;

    public long timestamp;
}
