package adcontrol;

import kotlin.coroutines.Continuation;

/** Phase task "show": shows the target. */
public final class TargetTask extends PhaseTask {
    public TargetTask(AdObject adObject, String target, Continuation completion) {
        super(adObject, target);
    }

    @Override
    protected void run() {
        this.adObject.perform(this.target, "show");
    }
}
