/*
 * Pairs an Android Dialog with the last chosen item; selectItem only overwrites selectedItem,
 * which stays null until it is called.
 */
package app.overlay.ui;

import android.app.Dialog;

/** A dialog that offers a list of items and keeps the one chosen. */
public final class MenuDialog {
    public final Dialog dialog;
    public Object selectedItem;

    public MenuDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public static void selectItem(MenuDialog menu, Object item) {
        menu.selectedItem = item;
    }
}
