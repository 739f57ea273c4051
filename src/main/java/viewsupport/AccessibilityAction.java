/*
 * A single-method hook, so an accessibility action can be a lambda.
 */
package viewsupport;

import android.view.View;

/** An accessibility action on a view; true when it was performed. */
public interface AccessibilityAction {
    boolean perform(View view);
}
