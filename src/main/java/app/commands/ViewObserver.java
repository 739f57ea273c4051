package app.commands;

/**
 * Observer of a rendering ad's views; the ones that are also PhaseListeners hear of a collapse.
 */
public interface ViewObserver {
}
