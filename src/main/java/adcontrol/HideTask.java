/*
 * Sends the "hide" task, with no values, to its target through AdObject.perform; a missing target
 * is logged and skipped.
 */
package adcontrol;

import kotlin.coroutines.Continuation;

/** Phase task "hide": hides the target. */
public final class HideTask extends PhaseTask {
    public HideTask(AdObject adObject, String target, Continuation completion) {
        super(adObject, target);
    }

    @Override
    protected void run() {
        this.adObject.perform(this.target, "hide");
    }
}
