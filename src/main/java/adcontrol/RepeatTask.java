/*
 * Sends "repeat" with its count as the single value; with no count, the target still receives a
 * one-element array holding null.
 */
package adcontrol;

import kotlin.coroutines.Continuation;

/** Phase task "repeat": repeats the target, the given number of times when there is one. */
public final class RepeatTask extends PhaseTask {
    public final Integer value;

    public RepeatTask(AdObject adObject, String target, Continuation completion, Integer value) {
        super(adObject, target);
        this.value = value;
    }

    @Override
    protected void run() {
        this.adObject.perform(this.target, "repeat", this.value);
    }
}
