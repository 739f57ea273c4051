package work;

/** Marker for the work roles that CompatWrapper plays without a shared method. */
public interface WorkItem {
}
