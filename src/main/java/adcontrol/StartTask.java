/*
 * Sends "start" with the optional position as its single value, null included; run reaches the
 * target through adObject, not through the stored owner.
 */
package adcontrol;

import kotlin.coroutines.Continuation;

/** Phase task "start": starts the target, at the given position when there is one. */
public final class StartTask extends PhaseTask {
    public final AdObject owner;
    public final Integer value;

    public StartTask(AdObject adObject, String target, Continuation completion, AdObject owner, Integer value) {
        super(adObject, target);
        this.owner = owner;
        this.value = value;
    }

    @Override
    protected void run() {
        this.adObject.perform(this.target, "start", this.value);
    }
}
