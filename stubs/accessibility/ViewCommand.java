package accessibility;

import android.view.View;

/**
 * Stand-in for the accessibility dismiss command that material's SwipeDismissBehavior registers
 * on its child (an androidx.core AccessibilityViewCommand): performs the dismiss on the view.
 */
public interface ViewCommand {
    boolean canSwipeDismiss(View view);
}
