/*
 * Supplies the media file store built by MediaStoreConfig's factory, or null while no factory is
 * set.
 */
package ads.banner;

import config.MediaStoreConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.cache.media.MediaFileStore;

public final class BannerSupplier extends Lambda implements Function0 {
    public static final BannerSupplier INSTANCE = new BannerSupplier(0);

    public BannerSupplier(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        // The factory is read and invoked again on every call, so a factory set later is picked
        // up.
        Function0 storeFactory = MediaStoreConfig.storeFactory;
        return storeFactory != null ? (MediaFileStore) storeFactory.invoke() : null;
    }
}
