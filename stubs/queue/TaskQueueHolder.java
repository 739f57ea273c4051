package queue;

import java.util.ArrayList;
import java.util.Collection;

/** Stand-in for an ad SDK's task queue: the work still pending, dropped before a fresh start. */
public class TaskQueueHolder {
    public final Collection<Runnable> pending = new ArrayList<>();
}
