/*
 * Immutable pair of a class and the function that builds its instance; nothing here checks that
 * the function returns that class.
 */
package initializers;

import kotlin.jvm.functions.Function1;

/** Makes the view model of one class from the creation extras. */
public final class ViewModelInitializer {
    public final Class modelClass;
    public final Function1 factory;

    public ViewModelInitializer(Class modelClass, Function1 factory) {
        this.modelClass = modelClass;
        this.factory = factory;
    }
}
