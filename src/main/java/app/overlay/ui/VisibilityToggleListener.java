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

/**
 * Handles a checkbox in the popup panel that swaps which of three layouts is shown and stores the
 * matching flag for the item at index.
 */
public final class VisibilityToggleListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which setting this listener updates
    public final int kind;
    public final LinearLayout primaryLayout;
    public final LinearLayout secondaryLayout;
    public final LinearLayout tertiaryLayout;
    public final PopupView panel;
    public final int index;

    public VisibilityToggleListener(LinearLayout primaryLayout, LinearLayout secondaryLayout, LinearLayout tertiaryLayout, PopupView panel, int index, int kind) {
        this.kind = kind;
        this.primaryLayout = primaryLayout;
        this.secondaryLayout = secondaryLayout;
        this.tertiaryLayout = tertiaryLayout;
        this.panel = panel;
        this.index = index;
    }

    /**
     * Each kind applies the same layout swap, then updates one flag and persists it. If the panel
     * has no listener, or no config exists for index, only the visibility changes and nothing is
     * saved.
     */
    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // kind 0 sets the click config's separate opacity, 1 its random duration, and 2 its random
        // interval. Any other value sets the input config's separate opacity.
        switch (this.kind) {
            case 0:
                // Checking hides primaryLayout and shows the other two, and unchecking reverses
                // that, so the two groups are never visible together.
                this.primaryLayout.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                this.secondaryLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                this.tertiaryLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                // A panel without a listener still swaps layouts, but the setting is neither
                // stored nor applied to any window.
                PopupListener bubbleOwner = this.panel.listener;
                if (bubbleOwner != null) {
                    OverlayService overlayService = ((OverlayListener) bubbleOwner).service;
                    SettingsStore settingsStore = overlayService.settings;
                    int id = this.index;
                    // Returns without saving when index has no click config.
                    ClickTransferConfig clickConfig = settingsStore.findClickTransfer(id);
                    if (clickConfig != null) {
                        clickConfig.useSeparateOpacity = isChecked;
                        SettingsStore settingsStore2 = overlayService.settings;
                        // The flag is saved before any window update, so a failed update below
                        // still leaves the new setting stored.
                        settingsStore2.save();
                        LinkedHashMap receiverDotViews = overlayService.receiverDotViews;
                        LinkedHashMap receiverDotParams = overlayService.receiverDotParams;
                        if (isChecked) {
                            // When checked, the sender dot and the receiver dot each take their
                            // own opacity. A missing params entry means that dot has no window,
                            // and it is skipped.
                            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) overlayService.senderDotParams.get(id);
                            if (layoutParams != null) {
                                // Opacity is scaled from a 0–100 value to the 0–1 alpha range, so
                                // 75 becomes 0.75f.
                                layoutParams.alpha = clickConfig.senderOpacity / 100.0f;
                                // updateViewLayout throws when the view is not attached to the
                                // window manager. The failure is ignored, so the other dot still
                                // gets updated.
                                try {
                                    ViewManager windowManager = overlayService.windowManager;
                                    windowManager.updateViewLayout((View) overlayService.senderDotViews.get(id), layoutParams);
                                } catch (Exception unused) {
                                }
                            }
                            WindowManager.LayoutParams layoutParams2 = (WindowManager.LayoutParams) receiverDotParams.get(id);
                            if (layoutParams2 != null) {
                                layoutParams2.alpha = clickConfig.receiverOpacity / 100.0f;
                                try {
                                    ViewManager windowManager2 = overlayService.windowManager;
                                    windowManager2.updateViewLayout((View) receiverDotViews.get(id), layoutParams2);
                                } catch (Exception unused2) {
                                }
                            }
                        } else {
                            // When unchecked, both dots use the single shared opacity, so they end
                            // up with equal alpha.
                            WindowManager.LayoutParams layoutParams3 = (WindowManager.LayoutParams) overlayService.senderDotParams.get(id);
                            if (layoutParams3 != null) {
                                layoutParams3.alpha = clickConfig.opacity / 100.0f;
                                try {
                                    ViewManager windowManager3 = overlayService.windowManager;
                                    windowManager3.updateViewLayout((View) overlayService.senderDotViews.get(id), layoutParams3);
                                } catch (Exception unused3) {
                                }
                            }
                            WindowManager.LayoutParams layoutParams4 = (WindowManager.LayoutParams) receiverDotParams.get(id);
                            if (layoutParams4 != null) {
                                layoutParams4.alpha = clickConfig.opacity / 100.0f;
                                try {
                                    ViewManager windowManager4 = overlayService.windowManager;
                                    windowManager4.updateViewLayout((View) receiverDotViews.get(id), layoutParams4);
                                } catch (Exception unused4) {
                                }
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            // Only the flag is stored here, and no window is touched.
            case 1:
                this.primaryLayout.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                this.secondaryLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                this.tertiaryLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                PopupListener bubbleOwner2 = this.panel.listener;
                if (bubbleOwner2 != null) {
                    OverlayService overlayService2 = ((OverlayListener) bubbleOwner2).service;
                    SettingsStore settingsStore3 = overlayService2.settings;
                    ClickTransferConfig clickConfig2 = settingsStore3.findClickTransfer(this.index);
                    if (clickConfig2 != null) {
                        clickConfig2.randomDuration = isChecked;
                        SettingsStore settingsStore4 = overlayService2.settings;
                        settingsStore4.save();
                        return;
                    }
                    return;
                }
                return;
            // Same as kind 1, but for the random interval flag.
            case 2:
                this.primaryLayout.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                this.secondaryLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                this.tertiaryLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                PopupListener bubbleOwner3 = this.panel.listener;
                if (bubbleOwner3 != null) {
                    OverlayService overlayService3 = ((OverlayListener) bubbleOwner3).service;
                    SettingsStore settingsStore5 = overlayService3.settings;
                    ClickTransferConfig clickConfig3 = settingsStore5.findClickTransfer(this.index);
                    if (clickConfig3 != null) {
                        clickConfig3.randomInterval = isChecked;
                        SettingsStore settingsStore6 = overlayService3.settings;
                        settingsStore6.save();
                        return;
                    }
                    return;
                }
                return;
            // Mirrors kind 0 for the input config, using the sender and receiver view maps instead
            // of the dot maps.
            default:
                this.primaryLayout.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                this.secondaryLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                this.tertiaryLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                PopupListener bubbleOwner4 = this.panel.listener;
                if (bubbleOwner4 != null) {
                    OverlayService overlayService4 = ((OverlayListener) bubbleOwner4).service;
                    SettingsStore settingsStore7 = overlayService4.settings;
                    int id = this.index;
                    InputTransferConfig inputConfig = settingsStore7.findInputTransfer(id);
                    if (inputConfig != null) {
                        inputConfig.useSeparateOpacity = isChecked;
                        SettingsStore settingsStore8 = overlayService4.settings;
                        settingsStore8.save();
                        LinkedHashMap receiverViews = overlayService4.receiverViews;
                        LinkedHashMap receiverParams = overlayService4.receiverParams;
                        if (isChecked) {
                            WindowManager.LayoutParams layoutParams5 = (WindowManager.LayoutParams) overlayService4.senderParams.get(id);
                            if (layoutParams5 != null) {
                                layoutParams5.alpha = inputConfig.senderOpacity / 100.0f;
                                try {
                                    ViewManager windowManager5 = overlayService4.windowManager;
                                    windowManager5.updateViewLayout((View) overlayService4.senderViews.get(id), layoutParams5);
                                } catch (Exception unused5) {
                                }
                            }
                            WindowManager.LayoutParams layoutParams6 = (WindowManager.LayoutParams) receiverParams.get(id);
                            if (layoutParams6 != null) {
                                layoutParams6.alpha = inputConfig.receiverOpacity / 100.0f;
                                try {
                                    ViewManager windowManager6 = overlayService4.windowManager;
                                    windowManager6.updateViewLayout((View) receiverViews.get(id), layoutParams6);
                                } catch (Exception unused6) {
                                }
                            }
                        } else {
                            // Computed once because both windows get the same alpha, for example
                            // 40 gives 0.4f.
                            float opacity = inputConfig.opacity / 100.0f;
                            WindowManager.LayoutParams layoutParams7 = (WindowManager.LayoutParams) overlayService4.senderParams.get(id);
                            if (layoutParams7 != null) {
                                layoutParams7.alpha = opacity;
                                try {
                                    ViewManager windowManager7 = overlayService4.windowManager;
                                    windowManager7.updateViewLayout((View) overlayService4.senderViews.get(id), layoutParams7);
                                } catch (Exception unused7) {
                                }
                            }
                            WindowManager.LayoutParams layoutParams8 = (WindowManager.LayoutParams) receiverParams.get(id);
                            if (layoutParams8 != null) {
                                layoutParams8.alpha = opacity;
                                try {
                                    ViewManager windowManager8 = overlayService4.windowManager;
                                    windowManager8.updateViewLayout((View) receiverViews.get(id), layoutParams8);
                                } catch (Exception unused8) {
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
