/*
 * Names a media folder inside the app cache directory. It does not create the folder, and the
 * system may clear cache contents.
 */
package storage;

import android.content.Context;

import java.io.File;

/** Finds the folder where media files of ads are stored. */
public final class StorageLocator {
    private StorageLocator() {
    }

    public static File from(Context context) {
        return new File(context.getCacheDir(), "media");
    }
}
