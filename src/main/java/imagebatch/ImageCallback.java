package imagebatch;

/**
 * Collects the results of a batch's tasks; when the last one ends and the batch is not cancelled,
 * the batch's function gets all results.
 */
public final class ImageCallback {
    public final BatchState state;

    public ImageCallback(BatchState state) {
        this.state = state;
    }

    /**
     * Null results are skipped, so the result list can be shorter than the number of tasks. The
     * function is called when this removal empties the pending list; with three tasks, that
     * happens when the third one finishes.
     */
    public void onTaskDone(ImageTask task, Object result) {
        if (result != null) {
            state.results.add(result);
        }
        state.pendingTasks.remove(task);
        if (state.pendingTasks.isEmpty() && !state.cancelled.get()) {
            state.onComplete.invoke(state.results);
        }
    }
}
