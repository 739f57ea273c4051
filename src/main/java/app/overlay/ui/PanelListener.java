/*
 * Callback contract for the control bar, with one method per button.
 */
package app.overlay.ui;

/** Receives the control bar's two buttons. */
public interface PanelListener {
    void onSettingsClicked();

    void onPauseClicked();
}
