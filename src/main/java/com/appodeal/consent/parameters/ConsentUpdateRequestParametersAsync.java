/*
 * Defers choosing the activity until the update runs, through a function kept with the parameters.
 */
package com.appodeal.consent.parameters;

import android.app.Activity;
import android.content.Context;

import com.appodeal.consent.ConsentUpdateRequestParameters;

import kotlin.jvm.functions.Function0;

/** Parameters whose activity is not known when they are made: it is looked up when the update runs. */
public final class ConsentUpdateRequestParametersAsync extends ConsentUpdateRequestParameters {
    public final Function0<Activity> activitySource;

    public ConsentUpdateRequestParametersAsync(Context context, Function0<Activity> activitySource, Boolean tagForUnderAgeOfConsent) {
        // The superclass activity is always null here, so getActivity is the only source.
        super(context, null, tagForUnderAgeOfConsent);
        this.activitySource = activitySource;
    }

    public Activity getActivity() {
        // Calls the function every time, so two calls can return different activities.
        return activitySource.invoke();
    }
}
