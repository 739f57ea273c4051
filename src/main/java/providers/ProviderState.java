/*
 * Keeps the resumed activity and the last paused activity as weak references, so holding them
 * never keeps a destroyed activity alive. Two watchers republish updates. Each watcher receives
 * values through onUpdate and pushes them into its MutableStateFlow, which collectors observe.
 */
package providers;

import android.app.Activity;

import com.appodeal.ads.modules.common.internal.context.ActivityProvider;

import java.lang.ref.WeakReference;

import flows.WatcherListener;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * State of an activity provider that ActivityLifecycleTracker keeps up to date: the resumed activity
 * and the watchers that publish it and each lifecycle state.
 */
public abstract class ProviderState {

    /** The resumed activity, or null once it is destroyed. */
    public volatile WeakReference<Activity> activityRef;
    /** The activity last paused, or null once an activity is resumed after it. */
    public volatile WeakReference<Activity> pausedRef;
    /** Publishes the resumed activity; an empty reference when there is none. */
    public final Watcher<WeakReference<Activity>> activityWatcher = new Watcher<>(new WeakReference<Activity>(null));
    /** Publishes the last lifecycle state; null before the first one. */
    public final Watcher<ActivityProvider.State> stateWatcher = new Watcher<>(null);

    /** A watcher that publishes each value it is told through its state flow. */
    public static final class Watcher<T> implements WatcherListener {

        /**
         * Collectors see only the latest value, and setting a value equal to the current one emits
         * nothing.
         */
        public final MutableStateFlow<T> flow;

        /**
         * Package-private, so watchers are created only by code in this package.
         */
        Watcher(T initial) {
            this.flow = StateFlowKt.MutableStateFlow(initial);
        }

        @Override
        public void onUpdate(Object value) {
            // A new WeakReference never equals the previous one, because references compare by
            // identity, so every activity update emits.
            flow.setValue((T) value);
        }
    }
}
