/*
 * Records what is needed to put an expanded view back. The parent is held weakly, so a parent that
 * has been removed can still be collected.
 */
package state;

import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * Where an expanded ad view lived before it was expanded: its parent, its index there and its
 * layout params. An index of -1 means nothing is kept.
 */
public final class ExpandedViewOrigin {
    public WeakReference<ViewGroup> parentRef;
    public ViewGroup.LayoutParams layoutParams;
    public int childIndex = -1;
}
