/*
 * Keeps group names in insertion order behind lock; addGroup ignores a name that is already
 * present.
 */
package state;

import java.util.LinkedHashSet;
import java.util.Set;

/** The state groups of a rendered ad that are switched on; writers hold lock. */
public final class StateGroups {
    public final Object lock = new Object();
    /**
     * LinkedHashSet keeps names in the order they were first added; readers should also hold lock
     * while iterating, since writers change the set under it.
     */
    public final Set<String> groups = new LinkedHashSet<>();

    public void addGroup(String group) {
        synchronized (this.lock) {
            this.groups.add(group);
        }
    }
}
