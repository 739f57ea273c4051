/*
 * Rendering ad container: the constructor adds one full-size content container as its only child,
 * and refresh lays that container out again and redraws. Expand support goes through the static
 * weak reference in ExpandedAdHolder, which resetExpandState clears only while it still points at
 * this view. The load result can be set only once, even across threads.
 */
package ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

import app.commands.AdController;

import expand.ExpandedAdHolder;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;

import listener.AdViewListener;

import state.ExpandedViewOrigin;

/**
 * Rendering ad view: the container the ad content is shown in, with its listener, its one-shot
 * load result, its controller and the place it is restored to after being expanded.
 */
public class AdView extends FrameLayout {
    public volatile AdViewListener<AdView> listener;
    public final LoadResult loadResult = new LoadResult();
    public final String logTag;
    public final ExpandedViewOrigin layoutState = new ExpandedViewOrigin();
    public AdController adController;
    public final FrameLayout contentContainer;
    public presenters.AdShowListenerPresenter presenter;
    public controls.ControlView controlView;
    public volatile boolean paused;

    public AdView(Context context) {
        super(context);
        // The identity hash in hex gives each instance a distinct tag, e.g. "AdView@1a2b3c",
        // whatever equals or hashCode an override might do.
        logTag = "AdView@" + Integer.toHexString(System.identityHashCode(this));
        contentContainer = new FrameLayout(context);
        addView(contentContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Forgets the expanded slot when it still holds this view, e.g. after the expand activity
     * could not be started.
     */
    public void resetExpandState() {
        WeakReference<AdView> ref = ExpandedAdHolder.adViewRef;
        // The identity check leaves another view's expanded slot alone; a reference whose view was
        // already collected also fails it and is kept.
        if (ref != null && ref.get() == this) {
            ExpandedAdHolder.adViewRef = null;
        }
    }

    /** Lays the ad content out and draws it again. */
    public void refresh() {
        contentContainer.requestLayout();
        invalidate();
    }

    public void pause() {
        paused = true;
    }

    /** Load result that is accepted once: the first trySet wins, later ones are refused. */
    public static final class LoadResult {
        private final AtomicReference<Boolean> value = new AtomicReference<>();

        public boolean trySet(boolean loaded) {
            // compareAndSet from null succeeds once: the first call stores its value and returns
            // true, and every later call, even with the same value, returns false.
            return value.compareAndSet(null, loaded);
        }
    }
}
