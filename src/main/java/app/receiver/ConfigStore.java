/*
 * An index-built store with no broadcasts, no receivers, priority 0, and no request support. reset
 * only clears its value map.
 */
package app.receiver;

import android.content.IntentFilter;

import app.request.RequestContext;

import com.appodeal.ads.networking.binders.RequestConfigReceiver;

import java.util.Map;

public final class ConfigStore extends BaseConfigStore {

    public ConfigStore(int index) {
        super(index);
    }

    /** An index-based store listens to no broadcast, so register leaves nothing registered. */
    @Override
    public IntentFilter createIntentFilter() {
        return new IntentFilter();
    }

    @Override
    public RequestConfigReceiver[] createReceivers() {
        // Returns an empty array, never null.
        return new RequestConfigReceiver[0];
    }

    @Override
    public int getPriority() {
        return 0;
    }

    /** Drops the stored values. */
    @Override
    public void reset() {
        // The Map check skips index 1, where data holds an HTTP method instead of a map.
        if (data instanceof Map) {
            ((Map) data).clear();
        }
    }

    @Override
    public Object buildRequest(RequestContext context) {
        // Every call throws, so callers must not route request building to this store.
        throw new UnsupportedOperationException("an index-based store builds no request");
    }

}
