package app.overlay.ui;

/** The listener of the debug panel, through which a drag reaches the service's window params. */
public interface DebugDragListener {
}
