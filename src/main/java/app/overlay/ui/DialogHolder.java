package app.overlay.ui;

/** The items of a menu dialog and the position of the one selected when it opened. */
public final class DialogHolder {
    public final MenuDialog menu;
    public final Object[] items;
    public final int selectedIndex;

    public DialogHolder(MenuDialog menu, Object[] items, int selectedIndex) {
        this.menu = menu;
        this.items = items;
        this.selectedIndex = selectedIndex;
    }
}
