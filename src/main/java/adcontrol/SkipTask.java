/*
 * Sends "skip" with the optional seconds as its single value, null included; run reaches the
 * target through adObject, not through the stored owner.
 */
package adcontrol;

import kotlin.coroutines.Continuation;

/** Phase task "skip": skips the target, after the given number of seconds when there is one. */
public final class SkipTask extends PhaseTask {
    public final AdObject owner;
    public final Integer value;

    public SkipTask(AdObject adObject, String target, Continuation completion, AdObject owner, Integer value) {
        super(adObject, target);
        this.owner = owner;
        this.value = value;
    }

    @Override
    protected void run() {
        this.adObject.perform(this.target, "skip", this.value);
    }
}
