/*
 * Any click finishes the activity together with the activities below it in its task that share its
 * affinity. kind is stored but onClick does not consult it, so every kind closes the same way.
 */
package support;

import android.app.Activity;
import android.view.View;

/**
 * Click listener of a dialog button that acts on the activity behind it. Kind 9 is the force-update
 * dialog's "later" button: the dialog cannot be dismissed, so the app closes until the next start.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public DialogClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.finishAffinity();
    }
}
