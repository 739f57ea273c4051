/*
 * Carries what a consent update runs with. The fields are final and set once.
 */
package com.appodeal.consent;

import android.app.Activity;
import android.content.Context;

/** What a consent update is asked with: the activity it runs in and the under-age tag (null = not set). */
public class ConsentUpdateRequestParameters {
    public final Context context;
    /**
     * May be null: ConsentUpdateRequestParametersAsync passes null and supplies its activity
     * later.
     */
    public final Activity requiredActivity;
    /**
     * A boxed Boolean, so null stays distinct from false.
     */
    public final Boolean tagForUnderAgeOfConsent;

    public ConsentUpdateRequestParameters(Context context, Activity requiredActivity, Boolean tagForUnderAgeOfConsent) {
        this.context = context;
        this.requiredActivity = requiredActivity;
        this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
    }

    /** The context the request runs with. */
    public final Context getContext() {
        return context;
    }
}
