/*
 * Evaluates one readiness predicate, chosen by an index, against a subject cast to the type that
 * case expects.
 */
package com.appodeal.ads.analytics.breadcrumbs

import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.network.NetworkState
import com.appodeal.ads.regulator.RegulatorConsent
import com.appodeal.advertising.InitializedState
import java.lang.ref.WeakReference

// Predicates used while awaiting a state; caseIndex selects which check applies to subject.
class ConditionCheck(private val caseIndex: Int, private val subject: Any?) {
    fun check(): Boolean = when (caseIndex) {
        // A subject of another type throws ClassCastException here, as in case 4.
        0, 1, 2, 3, 7, 8, 9 -> (subject as Set<*>).isNotEmpty()
        // Logs the referent, then passes only while it has not been cleared.
        4 -> (subject as WeakReference<*>).also { logInternal("ContextProvider", "AwaitResumedActivity: ${it.get()}") }.get() != null
        5 -> subject == NetworkState.Enabled
        6 -> subject is RegulatorConsent
        else -> subject is InitializedState
    }
}
