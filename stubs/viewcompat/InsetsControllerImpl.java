package viewcompat;

import android.view.View;
import android.view.WindowInsetsController;

/**
 * Stand-in for androidx.core's package-private SoftwareKeyboardControllerCompat.Impl30: the view
 * and the window insets controller that show and hide the keyboard.
 */
public class InsetsControllerImpl {
    public View view;
    public WindowInsetsController controller;
    public final int kind;

    public InsetsControllerImpl(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }
}
