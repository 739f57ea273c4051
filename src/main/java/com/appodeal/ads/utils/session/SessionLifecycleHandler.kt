/*
 * Tracks app sessions from activity lifecycle events: each call to handle first cancels any
 * pending background timeout, then branches on whether an activity is currently resumed. On resume
 * it refreshes the current session's last-seen times, except on the very first resume, and starts
 * a new session when the state says so, before marking the state ReadyToUse. On background it
 * clears the foreground flag and launches a timeout job. The timeoutJob and firstResume references
 * are shared across calls, so each event can see and cancel what the previous one left behind.
 */
package com.appodeal.ads.utils.session

import android.os.SystemClock
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.modules.common.internal.context.ActivityProvider
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

internal class SessionLifecycleHandler(
    private val timeoutJob: Ref.ObjectRef<Job?>,
    private val interactor: SessionTracker,
    private val firstResume: Ref.BooleanRef,
) {
    suspend fun handle(state: ActivityProvider.State) {
        // Cancelling here means that returning to the foreground before the timeout elapses keeps
        // the state from ever becoming NeedToStartNew.
        timeoutJob.element?.cancel()

        val hasResumedActivity = interactor.activityProvider.resumedActivity != null

        when {
            // Resumed activity
            hasResumedActivity -> {
                // The first resume skips the timestamp refresh; clearing the flag makes every
                // later resume refresh the times.
                if (firstResume.element) {
                    firstResume.element = false
                }
                else {
                    interactor.sessions.value.let { tracker ->
                        do {
                            // This read-copy-compareAndSet loop retries whenever another writer
                            // replaced the value between the read and the write, so no concurrent
                            // update is lost.
                            val prevState = tracker.value
                            val newState = prevState.copy(
                                currentSession = prevState.currentSession.copy(
                                    lastTimeMs = System.currentTimeMillis(),
                                    lastElapsedMs = SystemClock.elapsedRealtime()
                                )
                            )
                        } while (!tracker.compareAndSet(prevState, newState))
                    }
                }

                // The outer loop repeats if the session state changed after it was read, for
                // example if a timeout set NeedToStartNew meanwhile, so that a change is never
                // overwritten by ReadyToUse unhandled.
                do {
                    val activeSessionId = interactor.sessionState.value

                    // If we've been on background state for long enough - need to start new session
                    if (activeSessionId == SessionState.NeedToStartNew) {
                        interactor.sessions.value.let { tracker ->
                            var newState: SessionsData
                            do {
                                val prevState = tracker.value
                                val limit = interactor.sessionSettings.limit.value

                                val now = System.currentTimeMillis()
                                val elapsed = SystemClock.elapsedRealtime()
                                // The id comes from the stored counter: with a counter of 41, the
                                // new session gets id 42 and the counter stored below becomes 42.
                                val session = Session(
                                    sessionId = prevState.appInfo.counter + 1,
                                    uuid = UUID.randomUUID().toString(),
                                    createdTimeMs = now,
                                    createdElapsedMs = elapsed,
                                    0L,
                                    0L,
                                    lastTimeMs = now,
                                    lastElapsedMs = elapsed,
                                    0L
                                )
                                // The old current session is appended before trimming: with limit
                                // 3, history [a, b, c] plus current d becomes [b, c, d].
                                newState = SessionsData(
                                    appInfo = prevState.appInfo.copy(counter = prevState.appInfo.counter + 1),
                                    currentSession = session,
                                    previousSessions = (prevState.previousSessions + listOf(prevState.currentSession)).takeLast(limit)
                                )
                            } while (!tracker.compareAndSet(prevState, newState))
                            val logger = interactor.logger
                            // Logging runs on IO in a fresh scope, so handle does not wait for it.
                            CoroutineScope(Dispatchers.IO + CoroutineName("ApdSessionsInteractor")).launch {
                                logger.log(newState)
                            }
                            // This check reads the committed value and runs after the retry loop,
                            // so trimOldest is called at most once per new session.
                            if (tracker.value.previousSessions.size >= interactor.sessionSettings.limit.value) interactor.sessionSettings.trimOldest()
                            logInternal("SessionTracker", "New session started: ${tracker.value.currentSession.uuid}")
                        }
                    }
                } while (
                    !interactor.sessionState.compareAndSet(expect = activeSessionId, update = SessionState.ReadyToUse)
                )
            }
            // Background state
            else -> {
                // Go to background
                interactor.setInForeground(false)
                // The job is kept in timeoutJob so the next lifecycle event can cancel it before it
                // marks the session as expired.
                timeoutJob.element = interactor.scope.launch {
                    SessionTimeoutJob(interactor, kind = 0).invoke()
                }
            }
        }

        // This is set after either branch, once the session state has already been updated.
        interactor.resumed.value = hasResumedActivity

        // handle suspends until the lifecycle callbacks have been given the state on the main
        // thread.
        withContext(Dispatchers.Main + CoroutineName("ApdLifecycleCallbacks")) {
            interactor.lifecycleCallbacks.log(state)
        }
    }

}
