/*
 * A deferred factory for navigation breadcrumbs. Each instance captures an activity and an event
 * code, and invoke builds a Breadcrumb whose state names the event and whose screen is the
 * activity's class name.
 */
package com.appodeal.ads.context;

import android.app.Activity;

import com.appodeal.ads.analytics.breadcrumbs.Breadcrumb;

import kotlin.jvm.functions.Function0;

public final class ActivityBreadcrumbSupplier implements Function0 {

    // Lifecycle event: 0 created, 1 started, 2 destroyed, 3 resumed, 4 paused, otherwise stopped
    public final int kind;
    public final Activity activity;

    public ActivityBreadcrumbSupplier(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new Breadcrumb("Created", activity.getClass().getName());
            case 1:
                return new Breadcrumb("Started", activity.getClass().getName());
            case 2:
                return new Breadcrumb("Destroyed", activity.getClass().getName());
            case 3:
                return new Breadcrumb("Resume", activity.getClass().getName());
            case 4:
                return new Breadcrumb("Pause", activity.getClass().getName());
            // Every code outside 0 to 4 ends here; the lifecycle tracker passes 5 for stopped.
            default:
                return new Breadcrumb("Stopped", activity.getClass().getName());
        }
    }
}
