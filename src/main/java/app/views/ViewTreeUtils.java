/*
 * Walks a view's parent chain to test containment.
 */
package app.views;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/** View tree helpers. */
public final class ViewTreeUtils {
    private ViewTreeUtils() {
    }

    /** Whether the child lies anywhere inside the parent. */
    public static boolean isDescendant(ViewGroup parent, View child) {
        // Starts at the child's parent, so a view is not its own descendant; a detached child has
        // a null parent and gives false.
        for (ViewParent current = child.getParent(); current != null; current = current.getParent()) {
            if (current == parent) {
                return true;
            }
        }
        return false;
    }
}
