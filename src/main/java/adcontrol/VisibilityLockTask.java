/*
 * Sends "lockVisibility" with the flag boxed as a Boolean, so the target always receives exactly
 * one value, true or false.
 */
package adcontrol;

import kotlin.coroutines.Continuation;

/** Phase task "lockVisibility": locks (true) or unlocks (false) the target's visibility. */
public final class VisibilityLockTask extends PhaseTask {
    public final boolean lock;

    public VisibilityLockTask(AdObject adObject, String target, Continuation completion, boolean lock) {
        super(adObject, target);
        this.lock = lock;
    }

    @Override
    protected void run() {
        this.adObject.perform(this.target, "lockVisibility", this.lock);
    }
}
