/*
 * A base store whose two untyped fields hold different objects depending on the constructor used.
 * The index constructor sets up a value map with a reader, or for index 1 an HTTP method and
 * encoder. The Context constructor serves menu wrapping, and the AppContextHolder constructor
 * serves broadcast registration. Each accessor casts these fields to the type it expects, so
 * calling one that does not match the constructor throws ClassCastException. register depends on
 * unregister to clear any earlier receiver first.
 */
package app.receiver;

import androidx.collection.SimpleArrayMap;
import app.exec.AppContextHolder;
import app.request.RequestContext;
import app.tasks.AppEventReceiver;
import app.tasks.CompatWrapper;

import android.content.Context;
import android.content.IntentFilter;
import android.view.MenuItem;

import com.appodeal.ads.network.HttpClient;
import com.appodeal.ads.networking.binders.RequestConfigReceiver;
import com.appodeal.ads.networking.RequestConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseConfigStore implements RequestConfig {
    /**
     * Holds a value map, an HTTP method, a Context or a registered receiver, depending on the
     * constructor and on register/unregister.
     */
    public Object data;
    public Object handler;

    public abstract IntentFilter createIntentFilter();
    public abstract RequestConfigReceiver[] createReceivers();
    public abstract int getPriority();

    public abstract void reset();

    public BaseConfigStore(int index) {
        // Index 1 stores POST with ZipBase64. Every other index stores an empty ConcurrentHashMap
        // with a CompatWrapper(14).
        switch (index) {
            case 1:
                this.data = HttpClient.Method.POST;
                this.handler = HttpClient.ZipBase64.INSTANCE;
                break;
            default:

                ConcurrentHashMap<String, Object> store = new ConcurrentHashMap<>();
                CompatWrapper adapter = new CompatWrapper(14);

                this.data = store;
                this.handler = adapter;
                break;
        }
    }

    public BaseConfigStore(Context context) {
        this.data = context;
    }

    public BaseConfigStore(AppContextHolder handler) {
        this.handler = handler;
    }
    public boolean getBoolean(String key, boolean fallback) {
        // For a missing key, the boxed fallback itself goes to the reader. A null result from the
        // reader also falls back.
        Object raw = lookup(key, fallback);
        Boolean value = ((ValueReader) handler).readBoolean(raw, null);
        return value != null ? value.booleanValue() : fallback;
    }


    public int getInt(String key) {
        // A missing key passes 0 to the reader, and a null result yields 0.
        Object raw = lookup(key, 0);
        Integer parsed = ((ValueReader) handler).readInt(raw);
        return (parsed != null) ? parsed : 0;
    }

    public MenuItem wrapMenuItem(MenuItem item) {
        if (item instanceof androidx.core.internal.view.SupportMenuItem) {
            androidx.core.internal.view.SupportMenuItem wrapper = (androidx.core.internal.view.SupportMenuItem) item;

            // The cache map is created lazily in handler. Wrappers are then reused per
            // SupportMenuItem, so the same item always returns the same wrapper.
            if (this.handler == null) {
                this.handler = new SimpleArrayMap();
            }

            MenuItem cached = (MenuItem) ((SimpleArrayMap) this.handler).getOrDefault(wrapper, null);

            if (cached == null) {
                cached = new androidx.appcompat.view.menu.MenuItemWrapperICS((Context) this.data, wrapper);
                ((SimpleArrayMap) this.handler).put(wrapper, cached);
            }

            return cached;
        }

        return item;
    }

    public Object lookup(Object key, Object defaultValue) {
        Map<Object, Object> map = (Map<Object, Object>) this.data;
        // Uses containsKey rather than a null check, so a key stored with a null value returns
        // null, not the default.
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    public String getString(String key) {
        // A missing key passes null to the reader.
        Object raw = lookup(key, null);
        return ((ValueReader) handler).readString(raw);
    }
    public void unregister() {
        AppEventReceiver receiver = (AppEventReceiver) this.data;
        if (receiver != null) {
            try {
                ((AppContextHolder) this.handler).context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignore) {
                // thrown if the receiver is not registered
            }
            this.data = null;
        }
    }


    public void register() {
        // Unregistering first keeps a receiver from being registered twice.
        unregister();

        IntentFilter filter = createIntentFilter();
        // With no actions, the method returns with data null and nothing registered.
        if (filter.countActions() == 0) {

            return;
        }

        if (
                this.data == null) {
            this.data = new AppEventReceiver(this, 4);
        }
        ((AppContextHolder)  this.handler).context
                .registerReceiver(
                        ((AppEventReceiver) this.data),
                        filter
                );
    }


    public abstract Object buildRequest(RequestContext context);
}
