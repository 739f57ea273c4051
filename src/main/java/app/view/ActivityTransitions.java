/*
 * Passing 0 as both enter and exit animation resources to overrideActivityTransition leaves the
 * chosen open or close transition with no animation.
 */
package app.view;

import android.app.Activity;

/** API 34 calls that turn off an activity's open and close transitions. */
public final class ActivityTransitions {
    private ActivityTransitions() {
    }

    public static void clearEnterTransition(Activity activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 0, 0);
    }

    public static void clearExitTransition(Activity activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0);
    }
}
