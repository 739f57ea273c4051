package recycler;

import android.view.View;

/**
 * Stand-in for recyclerview's package-private ViewBoundsCheck.Callback: the parent's start and
 * end and its children's bounds along the layout axis.
 */
public interface BoundsSource {
    int getParentStart();

    int getParentEnd();

    View getChildAt(int index);

    int getChildStart(View view);

    int getChildEnd(View view);
}
