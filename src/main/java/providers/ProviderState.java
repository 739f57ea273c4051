package providers;

import android.app.Activity;

import com.appodeal.ads.modules.common.internal.context.ActivityProvider;

import java.lang.ref.WeakReference;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * State of an activity provider that ActivityLifecycleTracker keeps up to date: the resumed activity
 * and the watchers that publish it and each lifecycle state.
 */
public abstract class ProviderState {

    /** The resumed activity, or null once it is destroyed. */
    public volatile WeakReference<Activity> activityRef;
    /** Publishes the resumed activity; an empty reference when there is none. */
    public final MutableStateFlow<WeakReference<Activity>> activityWatcher =
            StateFlowKt.MutableStateFlow(new WeakReference<Activity>(null));
    /** Publishes the last lifecycle state; null before the first one. */
    public final MutableStateFlow<ActivityProvider.State> stateWatcher = StateFlowKt.MutableStateFlow(null);
}
