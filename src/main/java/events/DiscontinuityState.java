/*
 * Mutable holder whose fields start as false and 0 until they are set.
 */
package events;

/** Last position-discontinuity reason seen for a player, and whether a seek (reason 1) happened. */
public final class DiscontinuityState {
    public boolean seekSeen;
    public int lastReason;
}
