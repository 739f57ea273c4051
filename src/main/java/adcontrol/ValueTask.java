/*
 * Sends "value" with the string as its single value; a null string still reaches the target as a
 * one-element array holding null.
 */
package adcontrol;

import kotlin.coroutines.Continuation;

/** Phase task "value": sets the target's value. */
public final class ValueTask extends PhaseTask {
    public final String value;

    public ValueTask(AdObject adObject, String target, Continuation completion, String value) {
        super(adObject, target);
        this.value = value;
    }

    @Override
    protected void run() {
        this.adObject.perform(this.target, "value", this.value);
    }
}
