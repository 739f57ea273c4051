/*
 * Sends "progress" with three values in a fixed order, boxed as Long, Long and Float, so
 * durationMs 30000, progressMs 7500 and percent 25.0 reach the target as {30000L, 7500L, 25.0f}.
 */
package adcontrol;

import kotlin.coroutines.Continuation;

/** Phase task "progress": shows progressMs of durationMs, percent per cent, on the target. */
public final class ProgressTask extends PhaseTask {
    public final long durationMs;
    public final long progressMs;
    public final float percent;

    public ProgressTask(AdObject adObject, String target, Continuation completion, long durationMs, long progressMs, float percent) {
        super(adObject, target);
        this.durationMs = durationMs;
        this.progressMs = progressMs;
        this.percent = percent;
    }

    @Override
    protected void run() {
        this.adObject.perform(this.target, "progress", this.durationMs, this.progressMs, this.percent);
    }
}
