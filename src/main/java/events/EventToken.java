package events;

/** Last position-discontinuity reason seen for a player, and whether a seek (reason 1) happened. */
public final class EventToken {
    public boolean ready;
    public int lastEvent;
}
