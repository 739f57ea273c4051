/*
 * Sends "schedule" with the delay boxed as a Long, its only value; the delay is passed as given,
 * so a zero or negative delay is left to the target.
 */
package adcontrol;

import kotlin.coroutines.Continuation;

/** Phase task "schedule": schedules the target's scheduled event after timeMs milliseconds. */
public final class ScheduleTask extends PhaseTask {
    public final long timeMs;

    public ScheduleTask(AdObject adObject, String target, Continuation completion, long timeMs) {
        super(adObject, target);
        this.timeMs = timeMs;
    }

    @Override
    protected void run() {
        this.adObject.perform(this.target, "schedule", this.timeMs);
    }
}
