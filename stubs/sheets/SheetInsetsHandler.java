package sheets;

/**
 * Stand-in for what material's BottomSheetBehavior insets listener captures: the behavior and
 * whether it handles the bottom gesture inset.
 */
public final class SheetInsetsHandler {
    public final BottomSheetBehavior behavior;
    public final boolean gestureInsetsEnabled;

    public SheetInsetsHandler(BottomSheetBehavior behavior, boolean gestureInsetsEnabled) {
        this.behavior = behavior;
        this.gestureInsetsEnabled = gestureInsetsEnabled;
    }
}
