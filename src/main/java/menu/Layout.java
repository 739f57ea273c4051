package menu;

import android.view.MenuItem;

/** Told when an item of a menu is selected and when the menu changes. */
public interface Layout {
    boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem);

    void onMenuChanged(MenuModel menu);
}
