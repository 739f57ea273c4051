/*
 * A frame layout with two fixed full-size children: a content frame underneath and an overlay view
 * on top. Every addView overload sends outside children into the content frame, so callers' views
 * never cover the overlay. Removal and bring-to-front also act only on the content frame. The
 * constructor adds its own two children through super, which skips the redirects.
 */
package mediaview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class OverlayFrameLayout extends FrameLayout {
    public final FrameLayout content;
    public final OverlayView overlay;

    public OverlayFrameLayout(Context context) {
        super(context, null, 0, 0);
        FrameLayout frameLayout = new FrameLayout(context);
        this.content = frameLayout;
        OverlayView overlayView = new OverlayView(context);
        this.overlay = overlayView;
        // Index -1 appends, so content is child 0, and the overlay, added second, draws above it.
        super.addView(frameLayout, -1, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        super.addView(overlayView, -1, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void addView(View child) {
        // The identity check lets the content frame itself reach the real parent. Any other child
        // goes into content.
        if (child != this.content) {
            this.content.addView(child);
        } else {
            super.addView(child);
        }
    }

    @Override
    public void addView(View child, int index) {
        if (child != this.content) {
            this.content.addView(child, index);
        } else {
            super.addView(child, index);
        }
    }

    @Override
    public void addView(View child, int width, int height) {
        if (child != this.content) {
            this.content.addView(child, width, height);
        } else {
            super.addView(child, width, height);
        }
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (child != this.content) {
            this.content.addView(child, params);
        } else {
            super.addView(child, params);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child != this.content) {
            this.content.addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    @Override
    public void bringChildToFront(View child) {
        // Reorders only inside content, so the overlay stays above every added child.
        this.content.bringChildToFront(child);
    }

    @Override
    public void removeAllViews() {
        // Clears only the added children. The content frame and the overlay stay attached.
        this.content.removeAllViews();
    }

    @Override
    public void removeView(View view) {
        // A null view is ignored. Otherwise the removal is passed to the content frame.
        if (view != null) {
            this.content.removeView(view);
        }
    }
}
