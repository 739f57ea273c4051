/*
 * Adds or removes a placeholder view over an ad view on request; the constructor's argument order
 * chooses the work, with the container first to remove and the placeholder first to attach.
 */
package ads.banner;

import app.view.SafeRunnable;

import placeholder.PlaceholderView;

import app.view.ViewUtils;

public final class PlaceholderTask implements SafeRunnable {
    public final int mode;
    public final AdView container;
    public final PlaceholderView placeholder;

    public PlaceholderTask(AdView container, PlaceholderView placeholder) {
        this.mode = 0;
        this.container = container;
        this.placeholder = placeholder;
    }

    public PlaceholderTask(PlaceholderView placeholder, AdView container) {
        this.mode = 1;
        this.placeholder = placeholder;
        this.container = container;
    }

    @Override
    public final void perform() {
        switch (this.mode) {
            case 0:
                {
                    this.container.removeView(this.placeholder);
                    return;
                }
            default:
                {
                    PlaceholderView placeholder = this.placeholder;
                    AdView container = this.container;
                    // The parent check keeps a repeated run from re-adding the placeholder or
                    // firing onAttached twice. Detaching first is required because Android will
                    // not add a view that still has a parent, and bringToFront keeps the
                    // placeholder above the container's other children.
                    if (placeholder.getParent() != container) {
                        ViewUtils.detachFromParent(placeholder);
                        container.addView(placeholder, ViewUtils.createMatchParentLayoutParams());
                        placeholder.bringToFront();
                        placeholder.delegate.onAttached();
                    }
                    return;
                }
        }
    }
}
