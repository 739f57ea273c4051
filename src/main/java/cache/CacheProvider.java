/*
 * Returns the given folder as it is, after making sure it exists.
 */
package cache;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

/** Gives out the media cache folder, creating it on first use. */
public final class CacheProvider {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    private CacheProvider() {
    }

    public static Object obtain(Object location) {
        File dir = (File) location;
        if (!dir.exists()) {
            // Missing parent folders are created along with the folder itself.
            dir.mkdirs();
        }
        // The flag is set on every call, whether or not the folder was already there.
        initialized.set(true);
        return dir;
    }
}
