package widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for material's navigation menu presenter, whose members are private in the served
 * material 1.12.0: the header, the menu view, and how the top inset pads the menu.
 */
public final class DrawerMenuPresenter {
    public final ViewGroup headerLayout;
    public final View menuView;
    public boolean applyTopInset = true;
    public int topInset;

    public DrawerMenuPresenter(ViewGroup headerLayout, View menuView) {
        this.headerLayout = headerLayout;
        this.menuView = menuView;
    }
}
