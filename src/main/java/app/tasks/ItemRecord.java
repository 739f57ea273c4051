/*
 * A single mutable slot; value is null until a task sets it.
 */
package app.tasks;

/** Holds one value handed between a task and its waiter (a SurfaceSyncGroup, a CountDownLatch). */
public final class ItemRecord {
    public Object value;
}
