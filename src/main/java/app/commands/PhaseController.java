package app.commands;

import app.icons.ViewTask;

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
    public final Queue<ViewTask> pendingTasks = new ConcurrentLinkedQueue<>();
    public volatile ViewTask viewTask;

    public PhaseController(String logTag, ViewTask viewTask) {
        this.logTag = logTag;
        this.viewTask = viewTask;
    }

    public ViewTask getViewTask() {
        return viewTask;
    }

    /**
     * Moves on to the next queued phase; with none queued the current phase stays.
     */
    public void process() {
        ViewTask next = pendingTasks.poll();
        if (next != null) {
            viewTask = next;
        }
    }
}
