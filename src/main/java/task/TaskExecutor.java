/*
 * Single-method contract for running a BackgroundTask, which DefaultTaskExecutor implements with a
 * thread pool.
 */
package task;

/**
 * Runs background tasks.
 */
public interface TaskExecutor {
    void execute(BackgroundTask task);
}
