/*
 * Listens to activity lifecycle and configuration callbacks, logs each lifecycle step as a
 * navigation breadcrumb, and keeps a shared ProviderState current. Resume stores the activity as
 * current, clears the paused reference and notifies both watchers. Pause records a paused
 * reference, and destroy clears the current reference only when it matches the destroyed activity.
 * Resume, pause, destroy and configuration changes are each published as a state through
 * stateWatcher.
 */
package com.appodeal.ads.context;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.os.Bundle;

import com.appodeal.ads.analytics.breadcrumbs.BreadcrumbTracker;
import com.appodeal.ads.modules.common.internal.context.ActivityProvider;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import providers.ProviderState;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks, ComponentCallbacks {

    /**
     * Shared state changed by these callbacks; activities are stored only in WeakReferences, so
     * tracking them does not keep them reachable.
     */
    public final ProviderState providerState;

    public ActivityLifecycleTracker(ProviderState providerState) {
        this.providerState = providerState;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        BreadcrumbTracker.INSTANCE.track(new ActivityBreadcrumbSupplier(activity, 0));
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The Destroyed breadcrumb is queued before any state changes.
        BreadcrumbTracker.INSTANCE.track(new ActivityBreadcrumbSupplier(activity, 2));
        ProviderState providerState = this.providerState;
        Reference weakReference = providerState.activityRef;
        // Clear the current activity only if it is the one being destroyed
        if (Intrinsics.areEqual(weakReference != null ? (Activity) weakReference.get() : null, activity)) {
            // The watcher receives a WeakReference holding null rather than null itself, and only
            // then is the stored reference dropped.
            WeakReference weakReference2 = new WeakReference(null);
            providerState.activityWatcher.onUpdate(weakReference2);
            providerState.activityRef = null;
        }
        // Destroyed is published for every destroyed activity, including one that was never the
        // current one.
        ActivityProvider.State.Destroyed destroyed = new ActivityProvider.State.Destroyed(new WeakReference(activity));
        providerState.stateWatcher.onUpdate(destroyed);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        BreadcrumbTracker.INSTANCE.track(new ActivityBreadcrumbSupplier(activity, 4));
        // Pause leaves activityRef as it is, so the paused activity stays current until another
        // activity resumes or it is destroyed.
        this.providerState.pausedRef = new WeakReference(activity);
        this.providerState.stateWatcher.onUpdate(new ActivityProvider.State.Paused(new WeakReference(activity)));
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        BreadcrumbTracker.INSTANCE.track(new ActivityBreadcrumbSupplier(activity, 3));
        WeakReference weakReference = new WeakReference(activity);
        ProviderState providerState = this.providerState;
        // Both fields are updated before any watcher is notified, so a watcher that reads
        // providerState during onUpdate already sees the resumed activity and no paused one.
        providerState.activityRef = weakReference;
        providerState.pausedRef = null;
        providerState.activityWatcher.onUpdate(weakReference);
        ActivityProvider.State.Resumed resumed = new ActivityProvider.State.Resumed(weakReference);
        providerState.stateWatcher.onUpdate(resumed);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // This only checks its arguments; saved state is neither logged nor tracked.
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        BreadcrumbTracker.INSTANCE.track(new ActivityBreadcrumbSupplier(activity, 1));
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Code 5 falls to the supplier's default branch and yields a Stopped breadcrumb.
        BreadcrumbTracker.INSTANCE.track(new ActivityBreadcrumbSupplier(activity, 5));
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "newConfig");
        // A configuration change is published only as a state, with no breadcrumb.
        this.providerState.stateWatcher.onUpdate(new ActivityProvider.State.ConfigurationChanged(configuration));
    }

    /**
     * Low-memory notices are ignored.
     */
    @Override
    public final void onLowMemory() {
    }
}
