package widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

/**
 * Stand-in for material's insets-drawing frame of the navigation drawer, whose members are private
 * in the served material 1.12.0: the current insets, the foreground drawn into them, and the menu
 * presenter that the insets pad.
 */
public class ScrimInsetsFrameLayout extends FrameLayout {
    public Rect insetsRect;
    public Drawable insetForeground;
    public final DrawerMenuPresenter presenter;

    public ScrimInsetsFrameLayout(Context context, DrawerMenuPresenter presenter) {
        super(context);
        this.presenter = presenter;
    }
}
