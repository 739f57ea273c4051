/*
 * Wraps a ThreadPoolExecutor that has a fixed thread count and an unbounded queue.
 */
package task;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs background tasks on a small thread pool; a task that has not started yet can be taken back.
 */
public class DefaultTaskExecutor implements TaskExecutor {
    private final ThreadPoolExecutor executor;

    public DefaultTaskExecutor(int threads) {
        // Core size equals max and the queue is unbounded, so extra tasks wait in line instead of
        // adding threads, and none is rejected for lack of room.
        executor = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        // Even core threads exit after 30 seconds idle, so an unused executor holds no threads.
        executor.allowCoreThreadTimeOut(true);
    }

    @Override
    public void execute(BackgroundTask task) {
        executor.execute(task);
    }

    public boolean remove(BackgroundTask task) {
        // Returns true only while the task is still queued; once a thread has taken it, it can no
        // longer be removed.
        return executor.remove(task);
    }
}
