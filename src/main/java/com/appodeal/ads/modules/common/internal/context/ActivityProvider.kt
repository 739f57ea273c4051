/*
 * Gives access to the foreground activity in two ways: a nullable property for an immediate read
 * and a suspend call for code that must wait for one. State models lifecycle events. The activity
 * states hold weak references, so a published event does not keep a finished activity from being
 * collected.
 */
package com.appodeal.ads.modules.common.internal.context

import android.app.Activity
import android.content.res.Configuration
import java.lang.ref.WeakReference

/**
 * Gives the SDK the activity that is currently resumed, and lets it wait for one.
 */
interface ActivityProvider {

    /** The resumed activity, or null while none is resumed. */
    val resumedActivity: Activity?

    /** Suspends until an activity is resumed and returns it. */
    suspend fun awaitResumedActivity(): Activity

    /** A lifecycle change of the app's activities, as published to the state watchers. */
    sealed class State {
        /**
         * Readers must null-check get(), because the referent is cleared once the activity is
         * collected.
         */
        class Resumed(@JvmField val activity: WeakReference<Activity>) : State()
        class Paused(@JvmField val activity: WeakReference<Activity>) : State()
        class Destroyed(@JvmField val activity: WeakReference<Activity>) : State()
        class ConfigurationChanged(@JvmField val configuration: Configuration) : State()
    }
}
