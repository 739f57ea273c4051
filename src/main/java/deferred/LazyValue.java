/*
 * Only stores the initializer; nothing in this class calls it or caches its result.
 */
package deferred;

import kotlin.jvm.functions.Function0;

/** A value made by its initializer each time it is asked for. */
public final class LazyValue {
    public final Function0 initializer;

    public LazyValue(Function0 initializer) {
        this.initializer = initializer;
    }
}
