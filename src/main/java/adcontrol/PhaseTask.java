/*
 * Base of the rendering tasks in this package: invoke ignores its scope and continuation
 * arguments, runs the subclass's run synchronously and returns Unit, so the task body never
 * suspends.
 */
package adcontrol;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine body of one rendering phase task: launched on the ad's scope, it runs the task on
 * its target and completes.
 */
public abstract class PhaseTask implements Function2<Object, Object, Object> {
    public final AdObject adObject;
    public final String target;

    protected PhaseTask(AdObject adObject, String target) {
        this.adObject = adObject;
        this.target = target;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        run();
        return Unit.INSTANCE;
    }

    protected abstract void run();
}
