/*
 * Runs tasks on a given executor and normalizes URL text.
 */
package utils;

import java.util.concurrent.Executor;

/** Small helpers of the ad tasks. */
public final class TaskUtils {
    private TaskUtils() {
    }

    /**
     * The executor decides when the task runs and on which thread.
     */
    public static void schedule(Executor executor, Runnable task) {
        executor.execute(task);
    }

    /** The URL trimmed, or null when it is null or blank. */
    public static String normalizeUrl(String url) {
        if (url == null) {
            return null;
        }
        // For example, " x " becomes "x", while "   " trims to empty and so returns null.
        String trimmed = url.trim();
        return trimmed.isEmpty() ? null : trimmed;
    }
}
