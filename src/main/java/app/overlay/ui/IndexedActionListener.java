package app.overlay.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;

import storage.SettingsStore;
import com.garsadex.app.ClickTransferConfig;
import com.garsadex.app.GyroConfig;
import com.garsadex.app.IdMatcher;
import com.garsadex.app.InputTransferConfig;
import com.garsadex.app.OverlayListener;
import com.garsadex.app.OverlayService;
import com.garsadex.app.PairLocationRefresh;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One click handler whose behaviour is picked by action. Actions 0 to 4 expect a PopupView as
 * target: 0 switches layout, 1 removes a click pair, 2 centres a click pair, 3 removes an input
 * pair and 4 centres an input pair. Any other action expects a DialogHolder and picks a menu item.
 * A target of the wrong type fails with a ClassCastException only when clicked.
 */
public final class IndexedActionListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final int index;

    /**
     * The index comes first here, unlike the field order. For actions 1 to 4 it is a pair id; for
     * action 0 it is a layout position; for the default branch it is an item position.
     */
    public IndexedActionListener(int index, int action, Object target) {
        this.action = action;
        this.target = target;
        this.index = index;
    }

    /**
     * Shorthand for a layout tab, where action 0 switches to layout number index.
     */
    public IndexedActionListener(int index, PopupView popupView) {
        this.action = 0;
        this.index = index;
        this.target = popupView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Store the current overlay positions, switch to the chosen layout and rebuild its overlays in settings mode.
                PopupView popupView = (PopupView) this.target;
                int activeLayout = popupView.settings.selectedIndex;
                int layoutIndex = this.index;
                // Tapping the layout that is already active does nothing, so nothing is saved or
                // rebuilt.
                if (layoutIndex != activeLayout) {
                    PopupListener bubbleOwner = popupView.listener;
                    if (bubbleOwner != null) {
                        OverlayListener overlayListener = (OverlayListener) bubbleOwner;
                        OverlayService overlayService = overlayListener.service;
                        SettingsStore settingsStore = overlayService.settings;
                        // Every read of settings re-checks the field and ends the click with an
                        // exception when it is null, before anything else in the branch runs.
                        if (settingsStore == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("settings");
                            throw null;
                        }
                        if (settingsStore.isSettingsActive()) {
                            // Without centre params the stored circle position is left unchanged,
                            // but saveCircleFraction still runs.
                            WindowManager.LayoutParams centerParams = overlayService.centerParams;
                            if (centerParams != null) {
                                SettingsStore xSettings = overlayService.settings;
                                if (xSettings == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                                    throw null;
                                }
                                int centerX = centerParams.x;
                                GyroConfig gyroConfig = xSettings.currentLayout().gyroConfig;
                                if (gyroConfig != null) {
                                    gyroConfig.circleX = centerX;
                                    // Each axis is saved on its own, and only when the active
                                    // layout has a gyro config.
                                    xSettings.save();
                                }
                                SettingsStore ySettings = overlayService.settings;
                                if (ySettings == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                                    throw null;
                                }
                                int centerY = centerParams.y;
                                GyroConfig gyroConfigForY = ySettings.currentLayout().gyroConfig;
                                if (gyroConfigForY != null) {
                                    gyroConfigForY.circleY = centerY;
                                    ySettings.save();
                                }
                            }
                            // Runs after circleX and circleY are written, so it sees the dragged
                            // centre.
                            overlayService.saveCircleFraction();
                        }
                        // The live positions are copied into the configs while the old layout is
                        // still active, so edits reach the layout being left.
                        LinkedHashMap senderViews = overlayService.senderViews;
                        Iterator senderIterator = senderViews.entrySet().iterator();
                        while (senderIterator.hasNext()) {
                            int senderId = ((Number) ((Map.Entry) senderIterator.next()).getKey()).intValue();
                            SettingsStore inputSettings = overlayService.settings;
                            if (inputSettings == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("settings");
                                throw null;
                            }
                            // updateSenderFractions runs even when no config matches this id.
                            InputTransferConfig inputConfig = inputSettings.findInputTransfer(senderId);
                            if (inputConfig != null) {
                                LinkedHashMap senderParams = overlayService.senderParams;
                                WindowManager.LayoutParams senderLayout = (WindowManager.LayoutParams) senderParams.get(senderId);
                                if (senderLayout != null) {
                                    inputConfig.senderX = senderLayout.x;
                                    inputConfig.senderY = senderLayout.y;
                                }
                                LinkedHashMap receiverParams = overlayService.receiverParams;
                                WindowManager.LayoutParams receiverLayout = (WindowManager.LayoutParams) receiverParams.get(senderId);
                                if (receiverLayout != null) {
                                    inputConfig.receiverX = receiverLayout.x;
                                    inputConfig.receiverY = receiverLayout.y;
                                }
                            }
                            // Input pairs update sender fractions while click pairs below update
                            // receiver fractions; the centring actions keep the same pairing.
                            overlayService.updateSenderFractions(senderId);
                        }
                        LinkedHashMap senderDotViews = overlayService.senderDotViews;
                        Iterator dotIterator = senderDotViews.entrySet().iterator();
                        while (dotIterator.hasNext()) {
                            int dotId = ((Number) ((Map.Entry) dotIterator.next()).getKey()).intValue();
                            SettingsStore clickSettings = overlayService.settings;
                            if (clickSettings == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("settings");
                                throw null;
                            }
                            ClickTransferConfig clickConfig = clickSettings.findClickTransfer(dotId);
                            if (clickConfig != null) {
                                LinkedHashMap senderDotParams = overlayService.senderDotParams;
                                WindowManager.LayoutParams senderDotLayout = (WindowManager.LayoutParams) senderDotParams.get(dotId);
                                if (senderDotLayout != null) {
                                    clickConfig.senderX = senderDotLayout.x;
                                    clickConfig.senderY = senderDotLayout.y;
                                }
                                LinkedHashMap receiverDotParams = overlayService.receiverDotParams;
                                WindowManager.LayoutParams receiverDotLayout = (WindowManager.LayoutParams) receiverDotParams.get(dotId);
                                if (receiverDotLayout != null) {
                                    clickConfig.receiverX = receiverDotLayout.x;
                                    clickConfig.receiverY = receiverDotLayout.y;
                                }
                            }
                            overlayService.updateReceiverFractions(dotId);
                        }
                        SettingsStore savedSettings = overlayService.settings;
                        if (savedSettings == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("settings");
                            throw null;
                        }
                        // One save after both loops writes every copied position before the active
                        // layout index changes.
                        savedSettings.save();
                        // The old layout's overlays are torn down before the index switches. If
                        // the index is out of range, the same layout is rebuilt.
                        OverlayService.removeCenterView(overlayService);
                        overlayService.refreshLocalCircles();
                        overlayService.refreshRemoteCircles();
                        SettingsStore layoutSettings = overlayService.settings;
                        if (layoutSettings == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("settings");
                            throw null;
                        }
                        // An out-of-range index leaves activeLayout and the stored preference
                        // untouched.
                        if (layoutIndex >= 0 && layoutIndex < layoutSettings.layouts.size()) {
                            layoutSettings.selectedIndex = layoutIndex;
                            layoutSettings.prefs.edit().putInt("active_layout", layoutIndex).apply();
                        }
                        // The screen size is read once and used for every overlay added below.
                        Pair screenSize = overlayService.getScreenSize();
                        int screenWidth = ((Number) screenSize.getFirst()).intValue();
                        int screenHeight = ((Number) screenSize.getSecond()).intValue();
                        SettingsStore modeSettings = overlayService.settings;
                        if (modeSettings == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("settings");
                            throw null;
                        }
                        // The centre circle is only re-added in settings mode. The click and input
                        // pairs below are put into settings mode in every case.
                        if (modeSettings.isSettingsActive()) {
                            overlayService.addCenterCircle(screenWidth, screenHeight);
                            CenterCircleView centerCircleView = overlayService.centerView;
                            if (centerCircleView != null) {
                                centerCircleView.setSettingsMode(true);
                            }
                            WindowManager.LayoutParams centerLayoutParams = overlayService.centerParams;
                            if (centerLayoutParams != null) {
                                // Clear FLAG_NOT_TOUCHABLE so the view can be dragged while editing.
                                centerLayoutParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                                try {
                                    ViewManager windowManager = overlayService.windowManager;
                                    if (windowManager == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                        throw null;
                                    }
                                    windowManager.updateViewLayout(overlayService.centerView, centerLayoutParams);
                                } catch (Exception ignored) {
                                }
                            }
                        }
                        SettingsStore clickLayoutSettings = overlayService.settings;
                        if (clickLayoutSettings == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("settings");
                            throw null;
                        }
                        // Reads the configs of the newly active layout, because activeLayout was
                        // set above.
                        List clickConfigs = (List) clickLayoutSettings.currentLayout().clickTransfers;
                        LinkedHashMap dotSenderParams = overlayService.senderDotParams;
                        LinkedHashMap dotReceiverParams = overlayService.receiverDotParams;
                        Iterator clickIterator = clickConfigs.iterator();
                        while (clickIterator.hasNext()) {
                            ClickTransferConfig clickTransferConfig = (ClickTransferConfig) clickIterator.next();
                            // Views and params for this id are looked up only after
                            // addPairedCircles has run for it; a missing entry is skipped.
                            overlayService.addPairedCircles(clickTransferConfig, screenWidth, screenHeight);
                            int clickId = clickTransferConfig.id;
                            NumberedTargetView senderDot = (NumberedTargetView) senderDotViews.get(clickId);
                            if (senderDot != null) {
                                senderDot.setSettingsMode(true);
                            }
                            NumberedTargetView receiverDot = (NumberedTargetView) overlayService.receiverDotViews.get(clickId);
                            if (receiverDot != null) {
                                receiverDot.setSettingsMode(true);
                            }
                            WindowManager.LayoutParams senderDotLayout = (WindowManager.LayoutParams) dotSenderParams.get(clickId);
                            if (senderDotLayout != null) {
                                // The same mask as for the centre circle: 16 is cleared and every
                                // other flag is kept.
                                senderDotLayout.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                                // Failures, such as a view no longer attached to the window
                                // manager, are swallowed so one overlay cannot stop the rest from
                                // updating.
                                try {
                                    ViewManager windowManager = overlayService.windowManager;
                                    if (windowManager == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                        throw null;
                                    }
                                    windowManager.updateViewLayout((View) senderDotViews.get(clickId), senderDotLayout);
                                } catch (Exception ignored) {
                                }
                            }
                            WindowManager.LayoutParams receiverDotLayout = (WindowManager.LayoutParams) dotReceiverParams.get(clickId);
                            if (receiverDotLayout != null) {
                                receiverDotLayout.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                                try {
                                    ViewManager windowManager = overlayService.windowManager;
                                    if (windowManager == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                        throw null;
                                    }
                                    windowManager.updateViewLayout((View) overlayService.receiverDotViews.get(clickId), receiverDotLayout);
                                } catch (Exception ignored) {
                                }
                            }
                        }
                        SettingsStore inputLayoutSettings = overlayService.settings;
                        if (inputLayoutSettings == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("settings");
                            throw null;
                        }
                        // Same treatment as the click pairs, for the input configs of the new
                        // layout.
                        List inputConfigs = (List) inputLayoutSettings.currentLayout().inputTransfers;
                        LinkedHashMap inputSenderParams = overlayService.senderParams;
                        LinkedHashMap inputReceiverParams = overlayService.receiverParams;
                        Iterator inputIterator = inputConfigs.iterator();
                        while (inputIterator.hasNext()) {
                            InputTransferConfig inputTransferConfig = (InputTransferConfig) inputIterator.next();
                            overlayService.addLayoutCircles(inputTransferConfig, screenWidth, screenHeight);
                            int inputId = inputTransferConfig.id;
                            BubbleView senderBubble = (BubbleView) senderViews.get(inputId);
                            if (senderBubble != null) {
                                senderBubble.setSettingsMode(true);
                            }
                            BubbleView receiverBubble = (BubbleView) overlayService.receiverViews.get(inputId);
                            if (receiverBubble != null) {
                                receiverBubble.setSettingsMode(true);
                            }
                            WindowManager.LayoutParams senderLayout = (WindowManager.LayoutParams) inputSenderParams.get(inputId);
                            if (senderLayout != null) {
                                senderLayout.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                                try {
                                    ViewManager windowManager = overlayService.windowManager;
                                    if (windowManager == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                        throw null;
                                    }
                                    windowManager.updateViewLayout((View) senderViews.get(inputId), senderLayout);
                                } catch (Exception ignored) {
                                }
                            }
                            WindowManager.LayoutParams receiverLayout = (WindowManager.LayoutParams) inputReceiverParams.get(inputId);
                            if (receiverLayout != null) {
                                receiverLayout.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                                try {
                                    ViewManager windowManager = overlayService.windowManager;
                                    if (windowManager == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                        throw null;
                                    }
                                    windowManager.updateViewLayout((View) overlayService.receiverViews.get(inputId), receiverLayout);
                                } catch (Exception ignored) {
                                }
                            }
                        }
                        // Tabs are repopulated before the content is refreshed. Both steps are
                        // skipped when there is no overlay view.
                        overlayService.updateDebugVisibility();
                        PopupView tabsView = overlayService.overlayView;
                        if (tabsView != null) {
                            tabsView.rebuildLayoutRow();
                        }
                        PopupView contentView = overlayService.overlayView;
                        if (contentView != null) {
                            contentView.rebuildContent();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                PopupListener removeClickOwner = ((PopupView) this.target).listener;
                if (removeClickOwner != null) {
                    int clickId = this.index;
                    OverlayListener listener = (OverlayListener) removeClickOwner;
                    SettingsStore settingsStore = listener.service.settings;
                    if (settingsStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }
                    // Settings are saved before the overlays for this id are removed and the list
                    // is refreshed.
                    CollectionsKt.removeAll(settingsStore.currentLayout().clickTransfers, new IdMatcher(clickId, 1));
                    settingsStore.save();
                    listener.service.removePairedCircles(clickId);
                    PopupView overlayView = listener.service.overlayView;
                    if (overlayView != null) {
                        overlayView.rebuildContent();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                // Move the click pair back to the middle of the screen.
                PopupListener centerClickOwner = ((PopupView) this.target).listener;
                if (centerClickOwner != null) {
                    OverlayListener listener = (OverlayListener) centerClickOwner;
                    boolean running = OverlayService.isRunning;
                    OverlayService overlayService = listener.service;
                    Pair screenSize = overlayService.getScreenSize();
                    int screenWidth = ((Number) screenSize.getFirst()).intValue();
                    int screenHeight = ((Number) screenSize.getSecond()).intValue();
                    SettingsStore settingsStore = overlayService.settings;
                    if (settingsStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }
                    int clickId = this.index;
                    ClickTransferConfig clickConfig = settingsStore.findClickTransfer(clickId);
                    if (clickConfig != null) {
                        NumberedTargetView senderDot = (NumberedTargetView) overlayService.senderDotViews.get(clickId);
                        // With no live view, the radius comes from the configured size.
                        int senderRadius = senderDot != null ? senderDot.getCircleRadius() : overlayService.minDimRadius(clickConfig.senderSize);
                        // Area shape 2 has its own vertical radius; other shapes use one radius on
                        // both axes.
                        int senderRadiusY = (senderDot == null || senderDot.getAreaShape() != 2) ? senderRadius : senderDot.getCircleRadiusY();
                        // The sender's centre lands at a quarter of the width and half the height.
                        // For a 1080x2400 screen and radius 60, x = 270 - 60 = 210 and y = 1200 -
                        // 60 = 1140.
                        int senderX = (screenWidth / 4) - senderRadius;
                        int senderY = (screenHeight / 2) - senderRadiusY;
                        LinkedHashMap senderDotParams = overlayService.senderDotParams;
                        WindowManager.LayoutParams senderLayout = (WindowManager.LayoutParams) senderDotParams.get(clickId);
                        // Without window params only the stored config moves, and the position
                        // takes effect when the pair is next built.
                        if (senderLayout != null) {
                            senderLayout.x = senderX;
                            senderLayout.y = senderY;
                            try {
                                ViewManager windowManager = overlayService.windowManager;
                                if (windowManager == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                    throw null;
                                }
                                windowManager.updateViewLayout((View) overlayService.senderDotViews.get(clickId), senderLayout);
                            } catch (Exception ignored) {
                            }
                        }
                        View senderDotView = (NumberedTargetView) overlayService.senderDotViews.get(clickId);
                        if (senderDotView != null) {
                            // The task is posted to the view's queue, so it runs after this click
                            // handler returns.
                            senderDotView.post(new PairLocationRefresh(overlayService, clickId, 2));
                        }
                        // The config is updated even when there is no view, so the saved position
                        // is always the centred one.
                        clickConfig.senderX = senderX;
                        clickConfig.senderY = senderY;
                        NumberedTargetView receiverDot = (NumberedTargetView) overlayService.receiverDotViews.get(clickId);
                        int receiverRadius = receiverDot != null ? receiverDot.getCircleRadius() : overlayService.minDimRadius(clickConfig.receiverSize);
                        int receiverRadiusY = (receiverDot == null || receiverDot.getAreaShape() != 2) ? receiverRadius : receiverDot.getCircleRadiusY();
                        // The receiver's centre lands at three quarters of the width. With 1080
                        // width and radius 60, x = 810 - 60 = 750.
                        int receiverX = ((screenWidth * 3) / 4) - receiverRadius;
                        int receiverY = (screenHeight / 2) - receiverRadiusY;
                        LinkedHashMap receiverDotParams = overlayService.receiverDotParams;
                        WindowManager.LayoutParams receiverLayout = (WindowManager.LayoutParams) receiverDotParams.get(clickId);
                        if (receiverLayout != null) {
                            receiverLayout.x = receiverX;
                            receiverLayout.y = receiverY;
                            try {
                                ViewManager windowManager = overlayService.windowManager;
                                if (windowManager == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                    throw null;
                                }
                                windowManager.updateViewLayout((View) overlayService.receiverDotViews.get(clickId), receiverLayout);
                            } catch (Exception ignored) {
                            }
                        }
                        View receiverDotView = (NumberedTargetView) overlayService.receiverDotViews.get(clickId);
                        if (receiverDotView != null) {
                            receiverDotView.post(new PairLocationRefresh(overlayService, clickId, 3));
                        }
                        clickConfig.receiverX = receiverX;
                        clickConfig.receiverY = receiverY;
                        // Click pairs update receiver fractions, matching the copy loop in action
                        // 0.
                        overlayService.updateReceiverFractions(clickId);
                        SettingsStore savedSettings = overlayService.settings;
                        if (savedSettings == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("settings");
                            throw null;
                        }
                        // Saved once, after both ends have been moved.
                        savedSettings.save();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                PopupListener removeInputOwner = ((PopupView) this.target).listener;
                if (removeInputOwner != null) {
                    int inputId = this.index;
                    OverlayListener listener = (OverlayListener) removeInputOwner;
                    SettingsStore settingsStore = listener.service.settings;
                    if (settingsStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }
                    // As with click pairs, the config is removed and saved before the overlays are
                    // removed.
                    CollectionsKt.removeAll(settingsStore.currentLayout().inputTransfers, new IdMatcher(inputId, 0));
                    settingsStore.save();
                    listener.service.removeLayoutCircles(inputId);
                    PopupView overlayView = listener.service.overlayView;
                    if (overlayView != null) {
                        overlayView.rebuildContent();
                        return;
                    }
                    return;
                }
                return;
            case 4:
                // Move the input pair back to the middle of the screen.
                PopupListener centerInputOwner = ((PopupView) this.target).listener;
                if (centerInputOwner != null) {
                    OverlayListener listener = (OverlayListener) centerInputOwner;
                    boolean running = OverlayService.isRunning;
                    OverlayService overlayService = listener.service;
                    Pair screenSize = overlayService.getScreenSize();
                    int screenWidth = ((Number) screenSize.getFirst()).intValue();
                    int screenHeight = ((Number) screenSize.getSecond()).intValue();
                    SettingsStore settingsStore = overlayService.settings;
                    if (settingsStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }
                    int inputId = this.index;
                    InputTransferConfig inputConfig = settingsStore.findInputTransfer(inputId);
                    if (inputConfig != null) {
                        BubbleView senderBubble = (BubbleView) overlayService.senderViews.get(inputId);
                        // One radius, taken from the sender bubble, places both ends of the input
                        // pair.
                        int radius = senderBubble != null ? senderBubble.getCircleRadius() : overlayService.minDimRadius(inputConfig.size);
                        int radiusY = (senderBubble == null || senderBubble.getAreaShape() != 2) ? radius : senderBubble.getCircleRadiusY();
                        // With 1080x2400 and radius 60, the sender goes to (210, 1140) and the
                        // receiver to (750, 1140).
                        int senderX = (screenWidth / 4) - radius;
                        int senderY = (screenHeight / 2) - radiusY;
                        LinkedHashMap senderParams = overlayService.senderParams;
                        WindowManager.LayoutParams senderLayout = (WindowManager.LayoutParams) senderParams.get(inputId);
                        if (senderLayout != null) {
                            senderLayout.x = senderX;
                            senderLayout.y = senderY;
                            try {
                                ViewManager windowManager = overlayService.windowManager;
                                if (windowManager == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                    throw null;
                                }
                                windowManager.updateViewLayout((View) overlayService.senderViews.get(inputId), senderLayout);
                            } catch (Exception ignored) {
                            }
                        }
                        View senderView = (BubbleView) overlayService.senderViews.get(inputId);
                        if (senderView != null) {
                            // Task kinds 0 and 1 belong to input sender and receiver views; the
                            // click pair uses 2 and 3.
                            senderView.post(new PairLocationRefresh(overlayService, inputId, 0));
                        }
                        inputConfig.senderX = senderX;
                        inputConfig.senderY = senderY;
                        int receiverX = ((screenWidth * 3) / 4) - radius;
                        int receiverY = (screenHeight / 2) - radiusY;
                        LinkedHashMap receiverParams = overlayService.receiverParams;
                        WindowManager.LayoutParams receiverLayout = (WindowManager.LayoutParams) receiverParams.get(inputId);
                        LinkedHashMap receiverViews = overlayService.receiverViews;
                        if (receiverLayout != null) {
                            receiverLayout.x = receiverX;
                            receiverLayout.y = receiverY;
                            try {
                                ViewManager windowManager = overlayService.windowManager;
                                if (windowManager == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                    throw null;
                                }
                                windowManager.updateViewLayout((View) receiverViews.get(inputId), receiverLayout);
                            } catch (Exception ignored) {
                            }
                        }
                        View receiverView = (BubbleView) receiverViews.get(inputId);
                        if (receiverView != null) {
                            receiverView.post(new PairLocationRefresh(overlayService, inputId, 1));
                        }
                        inputConfig.receiverX = receiverX;
                        inputConfig.receiverY = receiverY;
                        // Input pairs update sender fractions, matching the copy loop in action 0.
                        overlayService.updateSenderFractions(inputId);
                        SettingsStore savedSettings = overlayService.settings;
                        if (savedSettings == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("settings");
                            throw null;
                        }
                        savedSettings.save();
                        return;
                    }
                    return;
                }
                return;
            default:
                DialogHolder dialogHolder = (DialogHolder) this.target;
                // index must be within items, or the lookup below throws before the dialog is
                // dismissed.
                int selectedIndex = dialogHolder.selectedIndex;
                int itemIndex = this.index;
                MenuDialog menuDialog = dialogHolder.menu;
                // Choosing the item that is already selected skips the selection, but the dialog
                // is still dismissed.
                if (itemIndex != selectedIndex) {
                    MenuDialog.selectItem(menuDialog, dialogHolder.items[itemIndex]);
                }
                menuDialog.dialog.dismiss();
                return;
        }
    }
}
