/*
 * Builds an explicit intent for the given activity class, adding the new-task flag when the
 * context is not an activity.
 */
package intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Builds the intent that starts an activity of this app; outside an activity it starts a new task.
 */
public final class ActivityIntentFactory {
    private ActivityIntentFactory() {
    }

    public static Intent createIntent(Context context, Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        if (!(context instanceof Activity)) {
            // Android requires this flag to start an activity from a non-activity context, such as
            // the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
