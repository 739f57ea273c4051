/*
 * Sends "show", with no values, to its target through AdObject.perform; a target that was never
 * registered is logged and skipped.
 */
package adcontrol;

import kotlin.coroutines.Continuation;

/** Phase task "show": shows the target. */
public final class ShowTask extends PhaseTask {
    public ShowTask(AdObject adObject, String target, Continuation completion) {
        super(adObject, target);
    }

    @Override
    protected void run() {
        this.adObject.perform(this.target, "show");
    }
}
