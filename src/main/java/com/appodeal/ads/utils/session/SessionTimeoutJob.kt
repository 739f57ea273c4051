package com.appodeal.ads.utils.session

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs one of two session tasks chosen by kind: 0 waits out the session timeout, any other value
 * trims the stored previous sessions down to limit entries.
 */
internal class SessionTimeoutJob(
    private val interactor: SessionTracker,
    private val kind: Int,
    private var limit: Int = 0,
) {
    suspend operator fun invoke() {
        when (kind) {
            0 -> {
                // Wait for the session timeout, then require a new session on the next resume
                delay(interactor.sessionSettings.now())
                interactor.sessionState.value = SessionState.NeedToStartNew
            }
            else -> {
                // Trim stored previous sessions to the new limit
                interactor.sessions.value.let { tracker ->
                    var newState: SessionsData
                    do {
                        val prevState = tracker.value
                        // takeLast keeps the newest limit entries; with the default limit of 0 the
                        // list becomes empty.
                        newState = prevState.copy(previousSessions = prevState.previousSessions.takeLast(limit))
                    } while (!tracker.compareAndSet(prevState, newState))
                    val logger = interactor.logger
                    CoroutineScope(Dispatchers.IO + CoroutineName("ApdSessionsInteractor")).launch {
                        logger.log(newState.previousSessions)
                    }
                }
            }
        }
    }
}
