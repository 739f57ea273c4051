/*
 * run only calls execute, so a subclass implements execute and the task can be handed to any
 * executor as a Runnable.
 */
package task;

/**
 * A step that a TaskExecutor runs off the main thread.
 */
public abstract class BackgroundTask implements Runnable {
    public abstract void execute();

    @Override
    public void run() {
        execute();
    }
}
