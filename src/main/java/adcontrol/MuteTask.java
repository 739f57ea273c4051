/*
 * Sends "mute" with one value; a null volume is still passed as the only element of the values
 * array, so the target sees one null argument.
 */
package adcontrol;

import kotlin.coroutines.Continuation;

/** Phase task "mute": mutes the target, or sets the given volume when there is one. */
public final class MuteTask extends PhaseTask {
    public final Integer value;

    public MuteTask(AdObject adObject, String target, Continuation completion, Integer value) {
        super(adObject, target);
        this.value = value;
    }

    @Override
    protected void run() {
        this.adObject.perform(this.target, "mute", this.value);
    }
}
