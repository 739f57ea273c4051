/*
 * Tracks app sessions. At construction it restores the saved sessions data from the "apd_sessions"
 * preferences and picks the initial session state from whether anything was restored. start()
 * launches a collector on the tracker's own Default-dispatcher scope that passes each non-null
 * activity state to a SessionLifecycleHandler built around this tracker. The handler and the
 * settings' trimming job work on the tracker's shared flows (sessionState, sessions, resumed) and
 * on isInForeground. SessionStore writes the state back as JSON.
 */
package com.appodeal.ads.utils.session

import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.modules.common.internal.context.ActivityProvider
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * The SDK's session tracker: keeps the sessions state (restored from and saved to SharedPreferences) and
 * feeds each activity state it collects to SessionLifecycleHandler.
 */
internal class SessionTracker(
    context: Context,
    val activityProvider: ActivityProvider,
    private val activityStates: Flow<ActivityProvider.State?>,
    sessionLimit: Int = DEFAULT_LIMIT,
    sessionTimeoutMs: Long = DEFAULT_TIMEOUT_MS,
) {
    /**
     * SupervisorJob keeps one failing child, such as a trimming job, from cancelling the collector
     * launched by start or other children.
     */
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob() + CoroutineName("ApdSessionsInteractor"))
    val logger = SessionStore(context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE))
    val sessionSettings = SessionSettings(sessionLimit, sessionTimeoutMs)
    val resumed = MutableStateFlow(false)
    val lifecycleCallbacks = LifecycleCallbacks()

    /**
     * Runs once, during construction and on the constructing thread. An unreadable saved value
     * yields null and is treated like no saved state.
     */
    private val restored: SessionsData? = logger.restore()

    // A restored state belongs to an earlier run, so the first resume starts a new session; otherwise
    // session 1 starts now and the first resume only marks it in use.
    val sessionState = MutableStateFlow(if (restored != null) SessionState.NeedToStartNew else SessionState.ReadyToUse)
    /**
     * The flow is created on first access only. Without restored data it starts with a new session
     * numbered 1 and an empty history.
     */
    val sessions: Lazy<MutableStateFlow<SessionsData>> = lazy {
        MutableStateFlow(restored ?: SessionsData(AppInfo(1), newSession(1), emptyList()))
    }

    @Volatile
    var isInForeground = false
        private set

    fun setInForeground(inForeground: Boolean) {
        isInForeground = inForeground
    }

    /** Starts collecting the activity states; each one goes through SessionLifecycleHandler. */
    fun start(): Job {
        // The BooleanRef starts true only when nothing was restored, matching the ReadyToUse state
        // chosen above; the ObjectRef starts empty. Each call builds its own handler and
        // collector, so two calls handle every state twice.
        val handler = SessionLifecycleHandler(Ref.ObjectRef(), this, Ref.BooleanRef().apply { element = restored == null })
        return scope.launch {
            // Collection runs until the returned Job or the whole scope is cancelled; each state
            // is handled fully before the next is taken.
            activityStates.filterNotNull().collect { handler.handle(it) }
        }
    }

    /** The history limit and the background time after which a new session starts. */
    inner class SessionSettings(limit: Int, private val timeoutMs: Long) {
        /**
         * The limit is a flow, so it can change at runtime; trimOldest reads its value at the
         * moment it launches.
         */
        val limit = MutableStateFlow(limit)

        /** The session timeout in ms. */
        fun now(): Long = timeoutMs

        /** Trims the stored history to the limit. */
        fun trimOldest() {
            // Trimming runs on the tracker's scope, so this call returns before the job has run.
            scope.launch { SessionTimeoutJob(this@SessionTracker, kind = 1, limit = limit.value).invoke() }
        }
    }

    /** The listeners told about every activity state, on the main thread. */
    class LifecycleCallbacks {
        /**
         * A CopyOnWriteArraySet lets listeners be added while log iterates, and the same lambda
         * instance is kept only once.
         */
        private val listeners = CopyOnWriteArraySet<(ActivityProvider.State) -> Unit>()

        fun add(listener: (ActivityProvider.State) -> Unit) {
            listeners.add(listener)
        }

        fun log(state: ActivityProvider.State) {
            // Listeners run on the calling thread in the order they were added, and one that
            // throws stops the rest.
            listeners.forEach { it(state) }
        }
    }

    /** Saves the sessions state, or only the history, as JSON. */
    class SessionStore(private val preferences: SharedPreferences) {
        @Synchronized
        fun log(value: Any) {
            // A SessionsData replaces the whole saved value. A list only replaces previousSessions
            // inside the saved object, and does nothing when nothing is saved yet. Any other type
            // is ignored, and a list element that is not a Session throws ClassCastException.
            val json = when (value) {
                is SessionsData -> value.toJson()
                is List<*> -> JSONObject(preferences.getString(KEY, null) ?: return)
                    .put("previousSessions", JSONArray(value.map { (it as Session).toJson() }))
                else -> return
            }
            preferences.edit().putString(KEY, json.toString()).apply()
        }

        /**
         * Any exception, including malformed JSON or a failing fromJson, is caught, logged and
         * turned into null.
         */
        fun restore(): SessionsData? = try {
            preferences.getString(KEY, null)?.let { SessionsData.fromJson(JSONObject(it)) }
        } catch (e: Exception) {
            logInternal("SessionTracker", "Stored sessions are unreadable: ${e.message}")
            null
        }
    }

    private companion object {
        /**
         * The preferences file name and key locate the saved state; restore and log both use them.
         */
        const val PREFERENCES = "apd_sessions"
        const val KEY = "sessions"
        const val DEFAULT_LIMIT = 10
        const val DEFAULT_TIMEOUT_MS = 30_000L

        /**
         * Records wall-clock time and elapsed realtime together: the first can be stored and
         * compared across runs, while the second measures durations unaffected by clock changes.
         * The remaining numeric fields start at 0, and the random UUID keeps sessions with the
         * same id apart.
         */
        fun newSession(id: Long): Session {
            val now = System.currentTimeMillis()
            val elapsed = SystemClock.elapsedRealtime()
            return Session(id, UUID.randomUUID().toString(), now, elapsed, 0L, 0L, now, elapsed, 0L)
        }
    }
}
