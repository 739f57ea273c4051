/*
 * Moves a banner ad view between its place in a layout and a full-screen expand activity, and
 * tears down its content. Mode 1 records the view's parent, layout params and child index in its
 * ExpandedViewOrigin, hands the view over through ExpandedAdHolder and starts ExpandActivity. Mode
 * 0 puts the view back from that record, clears it and runs the controller's collapse task, and
 * any other mode empties the view. When the activity cannot start, mode 1 resets the expand state
 * and posts mode 0, so the view returns to its recorded place.
 */
package ads.banner;

import app.view.SafeRunnable;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;

import app.commands.AdController;
import app.commands.PhaseController;

import ad.dispatch.AdTaskDispatcher;

import expand.ExpandedAdHolder;

import intent.ActivityIntentFactory;

import io.bidmachine.rendering.ad.view.ExpandActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import logging.Logger;

import state.ExpandedViewOrigin;

import app.view.MainThread;
import app.view.ViewUtils;

public final class AdViewAction implements SafeRunnable {
    public final int mode;
    public final AdView adView;

    public AdViewAction(AdView adView, int mode) {
        this.mode = mode;
        this.adView = adView;
    }

    @Override
    public final void perform() {
        switch (this.mode) {
            case 0:
                {
                    AdView adView = this.adView;
                    ExpandedViewOrigin layoutState = adView.layoutState;
                    // put the view back into the parent it was taken from
                    Reference parentRef = (WeakReference) layoutState.parentRef;
                    // The parent is held weakly, so if it was collected or never recorded, the
                    // view is left where it is, but the record is still cleared below.
                    if (parentRef != null) {
                        ViewGroup parent = (ViewGroup) parentRef.get();
                        if (parent != null) {
                            // An index of -1 appends at the end, as does an index past the
                            // current child count once the view is detached.
                            int index = layoutState.childIndex;
                            ViewGroup.LayoutParams params = (ViewGroup.LayoutParams) layoutState.layoutParams;
                            try {
                                // Detaching first is needed because Android rejects adding a view
                                // that still has a parent, and it also lowers the child count.
                                // Example: a parent with 3 children holds the view at index 2;
                                // after detaching, the count is 2, and 2 is not greater, so the
                                // view goes back at index 2, the end. If the parent has meanwhile
                                // shrunk to 1 child, the index becomes -1.
                                ViewUtils.detachFromParent(adView);
                                if (index > parent.getChildCount()) {
                                    index = -1;
                                }
                                if (params != null) {
                                    parent.addView(adView, index, params);
                                } else {
                                    parent.addView(adView, index);
                                }
                            } catch (Throwable ignored) {
                                // restoring the view is best effort
                            }
                        }
                    }
                    // The record is reset after every collapse, whether or not the view was
                    // restored, so a stale parent can never be reused by a later collapse.
                    Reference storedRef = (WeakReference) layoutState.parentRef;
                    if (storedRef != null) {
                        storedRef.clear();
                    }
                    layoutState.parentRef = null;
                    layoutState.layoutParams = null;
                    layoutState.childIndex = -1;
                    AdController adController = adView.adController;
                    Logger.log(adController.logTag, "onCollapsed", false);
                    PhaseController collapseTask = adController.collapseTask;
                    AdTaskDispatcher executor = new AdTaskDispatcher(4);
                    if (collapseTask != null) {
                        executor.execute(collapseTask);
                    }
                    return;
                }
            case 1:
                {
                    AdView adView = this.adView;
                    ExpandedViewOrigin layoutState = adView.layoutState;
                    ViewGroup group = null;
                    ViewParent parent = adView.getParent();
                    if (parent instanceof ViewGroup) {
                        group = (ViewGroup) parent;
                    }
                    // remember where the view lived so collapsing can restore it
                    if (group != null) {
                        layoutState.parentRef = new WeakReference<>(group);
                        layoutState.layoutParams = adView.getLayoutParams();
                        layoutState.childIndex = group.indexOfChild(adView);
                    }
                    try {
                        ExpandedAdHolder.adViewRef = new WeakReference<>(adView);
                        Context context = adView.getContext();
                        Context intentContext = adView.getContext();
                        context.startActivity(ActivityIntentFactory.createIntent(intentContext, ExpandActivity.class));
                    } catch (Throwable e) {
                        adView.resetExpandState();
                        MainThread.post(new AdViewAction(adView, 0));
                    }
                    return;
                }
            default:
                {
                    AdView adView = this.adView;
                    // Both the content container and the view itself are emptied; the view stays
                    // attached to its own parent.
                    adView.contentContainer.removeAllViews();
                    adView.removeAllViews();
                    return;
                }
        }
    }
}
