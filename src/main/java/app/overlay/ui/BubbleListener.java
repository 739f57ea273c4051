package app.overlay.ui;

/** The listener of an input-transfer bubble: the overlay listener that reaches the service. */
public interface BubbleListener {
}
