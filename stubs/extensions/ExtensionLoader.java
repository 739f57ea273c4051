package extensions;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Stand-in for media3's DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, which sits
 * in a package-private class: finds the constructor of an optional extension extractor.
 */
public interface ExtensionLoader {
    Constructor<?> findExtractorConstructor()
            throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException;
}
