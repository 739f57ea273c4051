/*
 * Process-wide slot for the store factory; volatile, so a value written on one thread is seen by
 * readers on other threads.
 */
package config;

import kotlin.jvm.functions.Function0;

/**
 * The factory of the media-file store, set by the SDK when caching is on; null when it is off.
 */
public final class MediaStoreConfig {
    public static volatile Function0 storeFactory;

    private MediaStoreConfig() {
    }
}
