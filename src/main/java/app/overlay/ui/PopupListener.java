package app.overlay.ui;

/** The settings popup's listener: the overlay listener that reaches the service. */
public interface PopupListener {
}
