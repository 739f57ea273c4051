/*
 * A callback for new window insets: it gets the view and returns the insets left over.
 */
package viewactions;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

/** Lays a view out again for new window insets and returns the insets it leaves. */
public interface ViewRefresher {
    WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat insets);
}
