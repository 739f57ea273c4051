package sheets;

/**
 * Stand-in for the inset state that material 1.12.0's BottomSheetBehavior keeps private, under
 * the names material gives it: the top and bottom insets, the bottom gesture inset, whether the
 * bottom, left and right are padded and the left, right and top margins set by the system
 * insets. updatePeekHeight() recomputes the peek height from them.
 */
public class BottomSheetBehavior {
    public int insetTop;
    public int insetBottom;
    public int gestureInsetBottom;
    public boolean paddingBottomSystemWindowInsets;
    public boolean paddingLeftSystemWindowInsets;
    public boolean paddingRightSystemWindowInsets;
    public boolean marginLeftSystemWindowInsets;
    public boolean marginRightSystemWindowInsets;
    public boolean marginTopSystemWindowInsets;
    public int peekHeight;
    public int calculatedPeekHeight;

    /** The peek height clears the gesture area when there is one, else adds the bottom inset. */
    public void updatePeekHeight() {
        // Material adds a gesture buffer, skips this branch under bottom padding, and supports
        // auto peek height.
        this.calculatedPeekHeight = this.gestureInsetBottom > 0 ? Math.max(this.peekHeight, this.gestureInsetBottom) : this.peekHeight + this.insetBottom;
    }
}
