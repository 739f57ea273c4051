/*
 * Immutable threshold value; this class does not enforce a 0 to 100 range.
 */
package eviction;

/** Cache eviction policy: cleanup starts when free space falls below this percentage. */
public class EvictionPolicy {
    public final double freeSpace;

    public EvictionPolicy(double freeSpace) {
        this.freeSpace = freeSpace;
    }
}
