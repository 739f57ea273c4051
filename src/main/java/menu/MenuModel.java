package menu;

/** The menu whose items are selected. */
public interface MenuModel {
}
