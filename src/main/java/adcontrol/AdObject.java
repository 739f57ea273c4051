/*
 * Per-ad rendering context shared by this package's phase tasks: each task is launched on scope
 * and calls perform with a target name, which looks up the part registered in targets and forwards
 * the task name and its values. The listener lists are copy-on-write, so they can be iterated for
 * notifications while listeners are added or removed. The state groups are built once, on first
 * access.
 */
package adcontrol;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

import listeners.BaseListener;

/**
 * The rendering state of one ad: the scope and dispatcher its phase tasks run on, its listener
 * lists, the listener of the view that shows it, its state groups, and the named parts of the
 * rendered ad (targets) that the phase tasks act on.
 */
public class AdObject {
    public final Settings settings;
    public final CoroutineScope scope;
    public final List<adlisteners.AdListener> adListeners = new CopyOnWriteArrayList<>();
    public final List<adlisteners.AdListener> extraAdListeners = new CopyOnWriteArrayList<>();
    public final List<listeners.EventListener> eventListeners = new CopyOnWriteArrayList<>();
    public final Map<String, RenderTarget> targets = new ConcurrentHashMap<>();
    public final Lazy<state.StateGroups> stateGroups = LazyKt.lazy(state.StateGroups::new);
    public volatile BaseListener listener;
    public volatile AdViewListener adViewListener;

    public AdObject(CoroutineContext dispatcher) {
        this.settings = new Settings(new TaskDispatchers(dispatcher));
        // The SupervisorJob keeps one failing task from cancelling the scope or its other tasks;
        // the same dispatcher backs both the scope and the settings.
        this.scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(dispatcher));
    }

    /** The scope the ad's tasks are launched on. */
    public static CoroutineScope scope(AdObject adObject, AdObject owner) {
        return adObject.scope;
    }

    public BaseListener currentListener() {
        return this.listener;
    }

    /**
     * Runs one task on the named target. A target that the ad does not have is logged and
     * skipped.
     */
    public void perform(String target, String task, Object... values) {
        // A null name skips the lookup and is logged as not found like an unknown one, since
        // ConcurrentHashMap.get would throw on a null key.
        RenderTarget renderTarget = target != null ? this.targets.get(target) : null;
        if (renderTarget == null) {
            // The message names both target and task, e.g. "Target not found - cta (click)", and
            // the task is then dropped without an error.
            support.RenderingLog.log("Event", "Target not found - " + target + " (" + task + ")", true);
            return;
        }
        renderTarget.perform(task, values);
    }

    /** Settings of the ad's task execution. */
    public static final class Settings {
        public final TaskDispatchers dispatchers;

        public Settings(TaskDispatchers dispatchers) {
            this.dispatchers = dispatchers;
        }
    }

    /** The coroutine context the ad's tasks run in. */
    public static final class TaskDispatchers {
        private final CoroutineContext context;

        public TaskDispatchers(CoroutineContext context) {
            this.context = context;
        }

        public CoroutineContext getContext() {
            return this.context;
        }
    }
}
