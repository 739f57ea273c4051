/*
 * Sends the "click" task, with no values, to its target through AdObject.perform, so an unknown
 * target is only logged.
 */
package adcontrol;

import kotlin.coroutines.Continuation;

/** Phase task "click": simulates a click on the target. */
public final class ClickTask extends PhaseTask {
    public ClickTask(AdObject adObject, String target, Continuation completion) {
        super(adObject, target);
    }

    @Override
    protected void run() {
        this.adObject.perform(this.target, "click");
    }
}
