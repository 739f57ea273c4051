/*
 * Reacts to a checked-state change for one click or input transfer. It swaps which layouts are
 * visible, writes the checked state into the transfer's config and saves settings; the opacity
 * toggles also reapply alpha to the overlay windows. In every kind, primaryLayout is shown while
 * unchecked and the other two layouts while checked. kind 0 and the default branch set
 * useSeparateOpacity on a ClickTransferConfig or an InputTransferConfig and push new alpha to the
 * sender and receiver windows. kind 1 and 2 only set randomDuration or randomInterval on a
 * ClickTransferConfig. All stored state lives in the OverlayService reached through the panel's
 * OverlayListener.
 */
package app.overlay.ui;

import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import storage.SettingsStore;
import com.garsadex.app.ClickTransferConfig;
import com.garsadex.app.InputTransferConfig;
import com.garsadex.app.OverlayListener;
import com.garsadex.app.OverlayService;

import java.util.LinkedHashMap;

public final class VisibilityToggleListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which setting this listener updates
    public final int kind;
    /**
     * Shown only while unchecked; secondaryLayout and tertiaryLayout are shown only while checked.
     */
    public final LinearLayout primaryLayout;
    public final LinearLayout secondaryLayout;
    public final LinearLayout tertiaryLayout;
    public final PopupView panel;
    /**
     * Transfer id used both to find the config and as the key into the service's view and
     * layout-param maps.
     */
    public final int index;

    public VisibilityToggleListener(LinearLayout primaryLayout, LinearLayout secondaryLayout, LinearLayout tertiaryLayout, PopupView panel, int index, int kind) {
        this.kind = kind;
        this.primaryLayout = primaryLayout;
        this.secondaryLayout = secondaryLayout;
        this.tertiaryLayout = tertiaryLayout;
        this.panel = panel;
        this.index = index;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The layouts are switched before the config lookup, so they change even when no listener
        // or no matching config exists.
        switch (this.kind) {
            case 0:
                // Checking hides primaryLayout and shows the other two, and unchecking reverses
                // that, so the two groups are never visible together.
                this.primaryLayout.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                this.secondaryLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                this.tertiaryLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                // Without a listener only the visibility changes; the config is neither updated
                // nor saved.
                PopupListener clickOpacityListener = this.panel.listener;
                if (clickOpacityListener != null) {
                    // The cast requires the panel's listener to be an OverlayListener; any other
                    // PopupListener implementation throws ClassCastException.
                    OverlayService overlayService = ((OverlayListener) clickOpacityListener).service;
                    SettingsStore settings = overlayService.settings;
                    int id = this.index;
                    // id is autoboxed when used as a key, so the raw LinkedHashMaps must be keyed
                    // by Integer for get to find an entry.
                    ClickTransferConfig clickTransfer = settings.findClickTransfer(id);
                    if (clickTransfer != null) {
                        clickTransfer.useSeparateOpacity = isChecked;
                        // The flag is saved before any window is touched; the updates that follow
                        // only change on-screen alpha.
                        overlayService.settings.save();
                        LinkedHashMap receiverDotViews = overlayService.receiverDotViews;
                        LinkedHashMap receiverDotParams = overlayService.receiverDotParams;
                        // In separate mode each window gets its own opacity; for example,
                        // senderOpacity 40 gives alpha 0.4f and receiverOpacity 75 gives 0.75f.
                        if (isChecked) {
                            WindowManager.LayoutParams senderLayoutParams = (WindowManager.LayoutParams) overlayService.senderDotParams.get(id);
                            // A missing params entry means there is no sender window for this id,
                            // so it is skipped; the receiver is handled on its own.
                            if (senderLayoutParams != null) {
                                // alpha is written into the stored params object before the update
                                // call, so the map keeps the new value even if the update throws.
                                senderLayoutParams.alpha = clickTransfer.senderOpacity / 100.0f;
                                // Any exception from updateViewLayout is caught and dropped, so a
                                // failed sender update does not stop the receiver update.
                                try {
                                    ViewManager viewManager = overlayService.windowManager;
                                    viewManager.updateViewLayout((View) overlayService.senderDotViews.get(id), senderLayoutParams);
                                } catch (Exception ignore) {
                                }
                            }
                            WindowManager.LayoutParams receiverLayoutParams = (WindowManager.LayoutParams) receiverDotParams.get(id);
                            if (receiverLayoutParams != null) {
                                receiverLayoutParams.alpha = clickTransfer.receiverOpacity / 100.0f;
                                try {
                                    ViewManager viewManager = overlayService.windowManager;
                                    viewManager.updateViewLayout((View) receiverDotViews.get(id), receiverLayoutParams);
                                } catch (Exception ignore) {
                                }
                            }
                        } else {
                            WindowManager.LayoutParams senderLayoutParams = (WindowManager.LayoutParams) overlayService.senderDotParams.get(id);
                            if (senderLayoutParams != null) {
                                senderLayoutParams.alpha = clickTransfer.opacity / 100.0f;
                                try {
                                    ViewManager viewManager = overlayService.windowManager;
                                    viewManager.updateViewLayout((View) overlayService.senderDotViews.get(id), senderLayoutParams);
                                } catch (Exception ignore) {
                                }
                            }
                            WindowManager.LayoutParams receiverLayoutParams = (WindowManager.LayoutParams) receiverDotParams.get(id);
                            if (receiverLayoutParams != null) {
                                receiverLayoutParams.alpha = clickTransfer.opacity / 100.0f;
                                try {
                                    ViewManager viewManager = overlayService.windowManager;
                                    viewManager.updateViewLayout((View) receiverDotViews.get(id), receiverLayoutParams);
                                } catch (Exception ignore) {
                                }
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // Same layout swap as case 0; this kind only stores randomDuration and touches no
                // windows.
                this.primaryLayout.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                this.secondaryLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                this.tertiaryLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                PopupListener durationListener = this.panel.listener;
                if (durationListener != null) {
                    OverlayService overlayService = ((OverlayListener) durationListener).service;
                    SettingsStore settings = overlayService.settings;
                    ClickTransferConfig clickTransfer = settings.findClickTransfer(this.index);
                    if (clickTransfer != null) {
                        clickTransfer.randomDuration = isChecked;
                        overlayService.settings.save();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                // Same layout swap; this kind only stores randomInterval and touches no windows.
                this.primaryLayout.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                this.secondaryLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                this.tertiaryLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                PopupListener intervalListener = this.panel.listener;
                if (intervalListener != null) {
                    OverlayService overlayService = ((OverlayListener) intervalListener).service;
                    SettingsStore settings = overlayService.settings;
                    ClickTransferConfig clickTransfer = settings.findClickTransfer(this.index);
                    if (clickTransfer != null) {
                        clickTransfer.randomInterval = isChecked;
                        overlayService.settings.save();
                        return;
                    }
                    return;
                }
                return;
            // Any kind other than 0–2 handles an input transfer. It uses findInputTransfer and the
            // senderViews, senderParams, receiverViews and receiverParams maps instead of the dot
            // maps.
            default:
                this.primaryLayout.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                this.secondaryLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                this.tertiaryLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                PopupListener inputOpacityListener = this.panel.listener;
                if (inputOpacityListener != null) {
                    OverlayService overlayService = ((OverlayListener) inputOpacityListener).service;
                    SettingsStore settings = overlayService.settings;
                    int id = this.index;
                    // A null result leaves the config and the windows untouched, though the
                    // layouts have already been switched.
                    InputTransferConfig inputTransfer = settings.findInputTransfer(id);
                    if (inputTransfer != null) {
                        inputTransfer.useSeparateOpacity = isChecked;
                        overlayService.settings.save();
                        LinkedHashMap receiverViews = overlayService.receiverViews;
                        LinkedHashMap receiverParams = overlayService.receiverParams;
                        // Separate mode reads senderOpacity and receiverOpacity from the input
                        // config, scaled by 100 as in case 0.
                        if (isChecked) {
                            WindowManager.LayoutParams senderLayoutParams = (WindowManager.LayoutParams) overlayService.senderParams.get(id);
                            if (senderLayoutParams != null) {
                                senderLayoutParams.alpha = inputTransfer.senderOpacity / 100.0f;
                                try {
                                    ViewManager viewManager = overlayService.windowManager;
                                    viewManager.updateViewLayout((View) overlayService.senderViews.get(id), senderLayoutParams);
                                } catch (Exception ignore) {
                                }
                            }
                            WindowManager.LayoutParams receiverLayoutParams = (WindowManager.LayoutParams) receiverParams.get(id);
                            if (receiverLayoutParams != null) {
                                receiverLayoutParams.alpha = inputTransfer.receiverOpacity / 100.0f;
                                try {
                                    ViewManager viewManager = overlayService.windowManager;
                                    viewManager.updateViewLayout((View) receiverViews.get(id), receiverLayoutParams);
                                } catch (Exception ignore) {
                                }
                            }
                        } else {
                            // The shared alpha is computed once and applied to both windows; for
                            // example, opacity 25 gives 0.25f.
                            float opacity = inputTransfer.opacity / 100.0f;
                            WindowManager.LayoutParams senderLayoutParams = (WindowManager.LayoutParams) overlayService.senderParams.get(id);
                            if (senderLayoutParams != null) {
                                senderLayoutParams.alpha = opacity;
                                try {
                                    ViewManager viewManager = overlayService.windowManager;
                                    viewManager.updateViewLayout((View) overlayService.senderViews.get(id), senderLayoutParams);
                                } catch (Exception ignore) {
                                }
                            }
                            WindowManager.LayoutParams receiverLayoutParams = (WindowManager.LayoutParams) receiverParams.get(id);
                            if (receiverLayoutParams != null) {
                                receiverLayoutParams.alpha = opacity;
                                try {
                                    ViewManager viewManager = overlayService.windowManager;
                                    viewManager.updateViewLayout((View) receiverViews.get(id), receiverLayoutParams);
                                } catch (Exception ignore) {
                                }
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
