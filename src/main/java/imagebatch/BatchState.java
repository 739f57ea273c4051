/*
 * Shared state of one batch, read by the tasks and by the completion callback from whatever
 * threads run the tasks. The atomic flag and copy-on-write lists allow this without extra locking.
 */
package imagebatch;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import imaging.ImageSource;
import kotlin.jvm.functions.Function1;

/**
 * One loaded image handed to several sources: the tasks still running, the results so far, and
 * the function told once with all results when the last task ends (unless cancelled).
 */
public final class BatchState {
    /**
     * Setting this only stops the completion call; tasks keep running and adding results.
     */
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    public final CopyOnWriteArrayList results = new CopyOnWriteArrayList();
    /**
     * The batch ends when this list becomes empty, so every task must be added before any task can
     * finish.
     */
    public final CopyOnWriteArrayList pendingTasks = new CopyOnWriteArrayList();
    public final Iterable<ImageSource> sources;
    public final double downscaleFactor;
    public final Dispatcher dispatcher;
    public final Function1 onComplete;

    public BatchState(Iterable<ImageSource> sources, double downscaleFactor, Dispatcher dispatcher, Function1 onComplete) {
        this.sources = sources;
        this.downscaleFactor = downscaleFactor;
        this.dispatcher = dispatcher;
        this.onComplete = onComplete;
    }

    /** Runs the tasks of a batch; false when a task was not taken. */
    public interface Dispatcher {
        /**
         * A false return means the task will not run, so it never removes itself from the pending
         * list.
         */
        boolean submit(ImageTask task);
    }
}
