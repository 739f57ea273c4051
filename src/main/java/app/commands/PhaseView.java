/*
 * The view of one phase, with a tracker that adds each phase event to a copy-on-write list. The
 * list keeps the order the events came in and can be read while events are added.
 */
package app.commands;

import model.EventType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The view of one phase of a rendering ad, with the tracker of the phase events it went through.
 */
public class PhaseView {
    public final PhaseTracker phaseTracker = new PhaseTracker();

    /** Records the phase events in the order they happened. */
    public static final class PhaseTracker {
        public final List<EventType> events = new CopyOnWriteArrayList<>();

        public void track(EventType event) {
            events.add(event);
        }
    }
}
