/*
 * Holds a rendering ad's phase listeners and observers in copy-on-write lists, so they can be
 * iterated while others register. It also holds the current phase view and a queue of later ones.
 */
package app.commands;


import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Phase controller of a rendering ad: the listeners and observers told of phase changes, and the
 * view task of the current phase, followed by the queued ones.
 */
public class PhaseController {
    public String logTag;
    public final List<Object> listeners = new CopyOnWriteArrayList<>();
    public final List<Object> secondaryListeners = new CopyOnWriteArrayList<>();
    public final List<Object> observers = new CopyOnWriteArrayList<>();
    public final Queue<PhaseView> pendingTasks = new ConcurrentLinkedQueue<>();
    public volatile PhaseView phaseView;

    public PhaseController(String logTag, PhaseView phaseView) {
        this.logTag = logTag;
        this.phaseView = phaseView;
    }

    public PhaseView getPhaseView() {
        return phaseView;
    }

    /**
     * Moves on to the next queued phase; with none queued the current phase stays.
     */
    public void process() {
        // Each call moves on by one. With phases B and C queued after A, the first call makes B
        // current and the second makes C current; later calls keep C.
        PhaseView next = pendingTasks.poll();
        if (next != null) {
            phaseView = next;
        }
    }
}
