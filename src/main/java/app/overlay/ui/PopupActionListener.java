/*
 * Runs one fixed action, chosen at construction, each time the bound view is clicked. The service
 * actions reach OverlayService by casting the panel's PopupListener to OverlayListener, so they do
 * nothing when the panel has no listener, while the tab actions only call the PopupView. Changes
 * go into the service's SettingsStore and are saved around the rebuild of the overlay windows.
 * Every window re-added here is put into settings mode and has FLAG_NOT_TOUCHABLE cleared, so it
 * can be dragged. The popup is then refreshed through rebuildContent, plus rebuildLayoutRow when
 * the layout list changes.
 */
package app.overlay.ui;

import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.Toast;

import com.garsadex.app.ClickTransferConfig;
import com.garsadex.app.GyroConfig;
import com.garsadex.app.GyroSensorListener;
import com.garsadex.app.InputTransferConfig;
import com.garsadex.app.Layout;
import com.garsadex.app.OverlayListener;
import com.garsadex.app.OverlayService;
import com.garsadex.app.GyroAreaRefresh;
import com.garsadex.app.R;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import storage.SettingsStore;

/**
 * Click handler for the popup's action buttons. action 0 deletes the selected layout; 1 adds a
 * gyro config; 2 removes it; 3 leaves settings mode; 4 re-centers the center circle; 5, 6 and any
 * higher value select tabs 0, 1 and 2.
 */
public final class PopupActionListener implements View.OnClickListener {
    /**
     * Fixed at construction and never checked, since the switch's default branch takes every value
     * it does not name.
     */
    public final int action;
    /**
     * Supplies the listener that leads to the service, the selected index for deletion, and the
     * tabs for actions 5 and up.
     */
    public final PopupView panel;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // The listener is read on every click, so one set after construction is still
                // used.
                PopupListener removeListener = this.panel.listener;
                if (removeListener != null) {
                    // The index comes from the panel's settings and is read before anything
                    // changes.
                    int deletedIndex = this.panel.settings.selectedIndex;
                    // The cast expects an OverlayListener; any other PopupListener throws
                    // ClassCastException here.
                    OverlayService service = ((OverlayListener) removeListener).service;
                    // The current overlay views are torn down before the layout list changes, then
                    // rebuilt below from whichever layout is selected afterwards.
                    OverlayService.removeCenterView(service);
                    service.refreshLocalCircles();
                    service.refreshRemoteCircles();
                    SettingsStore settings = service.settings;
                    // The Kotlin intrinsic throws UninitializedPropertyAccessException when
                    // settings is null, so the throw null after it is never reached; the same
                    // guard recurs for every read of settings.
                    if (settings == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }
                    // At least one layout always remains, and an out-of-range index deletes
                    // nothing. In both cases the views are still rebuilt.
                    if (settings.layouts.size() > 1 && deletedIndex >= 0 && deletedIndex < settings.layouts.size()) {
                        // List.remove(int) shifts later layouts down by one, so the selected index
                        // is adjusted next.
                        settings.layouts.remove(deletedIndex);
                        // Example: with layouts [A, B, C], selected 2, deleting index 2 leaves
                        // size 2, so the selection clamps to 1 (B).
                        if (settings.selectedIndex >= settings.layouts.size()) {
                            settings.selectedIndex = settings.layouts.size() - 1;
                        } else {
                            // Example: with selected 2, deleting index 0 moves the selection to 1
                            // so it still points at C. If the deleted layout was the selected one
                            // and is not last, the same index now selects the layout that followed
                            // it.
                            int selected = settings.selectedIndex;
                            // When the deleted index is above the selection, nothing shifts and
                            // the selection stays where it was.
                            if (selected > deletedIndex) {
                                settings.selectedIndex = selected - 1;
                            }
                        }
                        // Renumber the remaining layouts.
                        int size = settings.layouts.size();
                        int position = 0;
                        while (position < size) {
                            // Every layout is renamed from its position, so deleting Layout 2 of
                            // three turns the old Layout 3 into Layout 2, and any other name is
                            // overwritten.
                            settings.layouts.get(position).name = "Layout " + (position + 1);
                            position++;
                        }
                        // Saving happens only in this branch, so a refused delete writes nothing
                        // to storage.
                        settings.save();
                    }
                    // The rebuilt views are placed using the current screen width (first) and
                    // height (second).
                    Pair screenSize = service.getScreenSize();
                    // Both halves are boxed numbers, unboxed through Number.intValue.
                    int screenWidth = ((Number) screenSize.getFirst()).intValue();
                    int screenHeight = ((Number) screenSize.getSecond()).intValue();
                    SettingsStore modeSettings = service.settings;
                    if (modeSettings == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }
                    // The center circle is recreated only when settings are active, while transfer
                    // circles below are always recreated.
                    if (modeSettings.isSettingsActive()) {
                        // Builds the center window for the layout now selected; its view and
                        // params are then read back from the service.
                        service.addCenterCircle(screenWidth, screenHeight);
                        CenterCircleView centerCircle = service.centerView;
                        if (centerCircle != null) {
                            centerCircle.setSettingsMode(true);
                        }
                        WindowManager.LayoutParams centerParams = service.centerParams;
                        if (centerParams != null) {
                            // Clearing FLAG_NOT_TOUCHABLE lets the window receive
                            // touches while in settings mode.
                            centerParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                            // The windowManager guard sits inside the try, so a missing manager is
                            // swallowed like any updateViewLayout failure, such as a view that is
                            // not attached, and the rest of the rebuild still runs.
                            try {
                                ViewManager viewManager = service.windowManager;
                                if (viewManager == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                    throw null;
                                }
                                viewManager.updateViewLayout(service.centerView, centerParams);
                            } catch (Exception ignore) {
                            }
                        }
                    }
                    SettingsStore clickLayoutSettings = service.settings;
                    if (clickLayoutSettings == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }
                    // Dots come from the newly selected layout. A view is matched to its params by
                    // the transfer id.
                    for (ClickTransferConfig clickTransfer : (List<ClickTransferConfig>) clickLayoutSettings.currentLayout().clickTransfers) {
                        // The lookups below read, by transfer id, the views and params the service
                        // holds after this call; missing entries are skipped.
                        service.addPairedCircles(clickTransfer, screenWidth, screenHeight);
                        int id = clickTransfer.id;
                        // The maps are raw and keyed by the boxed id; the cast expects
                        // NumberedTargetView values.
                        NumberedTargetView senderDotView = (NumberedTargetView) service.senderDotViews.get(id);
                        if (senderDotView != null) {
                            senderDotView.setSettingsMode(true);
                        }
                        NumberedTargetView receiverDotView = (NumberedTargetView) service.receiverDotViews.get(id);
                        if (receiverDotView != null) {
                            receiverDotView.setSettingsMode(true);
                        }
                        WindowManager.LayoutParams senderDotParams = (WindowManager.LayoutParams) service.senderDotParams.get(id);
                        if (senderDotParams != null) {
                            // Same flag change as for the center window, so NumberedTargetView's
                            // touch handler receives the drags.
                            senderDotParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                            try {
                                ViewManager viewManager = service.windowManager;
                                if (viewManager == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                    throw null;
                                }
                                // The view is looked up again here. If it is absent, null reaches
                                // updateViewLayout and the exception is swallowed.
                                viewManager.updateViewLayout((View) service.senderDotViews.get(id), senderDotParams);
                            } catch (Exception ignore) {
                            }
                        }
                        WindowManager.LayoutParams receiverDotParams = (WindowManager.LayoutParams) service.receiverDotParams.get(id);
                        if (receiverDotParams != null) {
                            receiverDotParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                            try {
                                ViewManager viewManager = service.windowManager;
                                if (viewManager == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                    throw null;
                                }
                                viewManager.updateViewLayout((View) service.receiverDotViews.get(id), receiverDotParams);
                            } catch (Exception ignore) {
                            }
                        }
                    }
                    SettingsStore inputLayoutSettings = service.settings;
                    if (inputLayoutSettings == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }
                    // Same treatment as click transfers, for the bubble views of input transfers.
                    for (InputTransferConfig inputTransfer : (List<InputTransferConfig>) inputLayoutSettings.currentLayout().inputTransfers) {
                        // As with click transfers, the views and params looked up below are those
                        // the service holds for this id after addLayoutCircles.
                        service.addLayoutCircles(inputTransfer, screenWidth, screenHeight);
                        int id = inputTransfer.id;
                        BubbleView senderBubbleView = (BubbleView) service.senderViews.get(id);
                        if (senderBubbleView != null) {
                            senderBubbleView.setSettingsMode(true);
                        }
                        BubbleView receiverBubbleView = (BubbleView) service.receiverViews.get(id);
                        if (receiverBubbleView != null) {
                            receiverBubbleView.setSettingsMode(true);
                        }
                        WindowManager.LayoutParams senderParams = (WindowManager.LayoutParams) service.senderParams.get(id);
                        if (senderParams != null) {
                            senderParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                            try {
                                ViewManager viewManager = service.windowManager;
                                if (viewManager == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                    throw null;
                                }
                                viewManager.updateViewLayout((View) service.senderViews.get(id), senderParams);
                            } catch (Exception ignore) {
                            }
                        }
                        WindowManager.LayoutParams receiverParams = (WindowManager.LayoutParams) service.receiverParams.get(id);
                        if (receiverParams != null) {
                            receiverParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                            try {
                                ViewManager viewManager = service.windowManager;
                                if (viewManager == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                    throw null;
                                }
                                viewManager.updateViewLayout((View) service.receiverViews.get(id), receiverParams);
                            } catch (Exception ignore) {
                            }
                        }
                    }
                    // Run only after all views are rebuilt, so it sees the new set.
                    service.updateDebugVisibility();
                    PopupView tabsPopup = service.overlayView;
                    if (tabsPopup != null) {
                        // The tabs are repopulated because the layout count and names may have
                        // changed.
                        tabsPopup.rebuildLayoutRow();
                    }
                    PopupView contentPopup = service.overlayView;
                    if (contentPopup != null) {
                        // Runs after the tabs are rebuilt, so both reflect the list after
                        // deletion.
                        contentPopup.rebuildContent();
                    }
                }
                break;
            case 1:
                PopupListener addGyroListener = this.panel.listener;
                if (addGyroListener != null) {
                    OverlayService service = ((OverlayListener) addGyroListener).service;
                    // gyroEngine must be initialised even to check for the sensor; otherwise the
                    // guard throws, outside any try.
                    GyroSensorListener gyroSensorListener = service.gyroEngine;
                    if (gyroSensorListener == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("gyroEngine");
                        throw null;
                    }
                    // Without a gyro sensor, no config is created and a long toast (duration 1) is
                    // shown instead.
                    if (gyroSensorListener.sensor != null) {
                        SettingsStore settings = service.settings;
                        if (settings == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("settings");
                            throw null;
                        }
                        // Any existing gyro config on the current layout is replaced by a default
                        // one and saved before its views are built.
                        settings.currentLayout().gyroConfig = new GyroConfig(0, false, 0, 0, false, false, 0, 0.0f, 0, 0, 0, 0, 0, 0.0f, false, 0.0f, 0.0f, false, false, 268435455);
                        settings.save();
                        // The screen size is fetched only once a config exists, because it serves
                        // only to place the new center circle.
                        Pair screenSize = service.getScreenSize();
                        int screenWidth = ((Number) screenSize.getFirst()).intValue();
                        int screenHeight = ((Number) screenSize.getSecond()).intValue();
                        // Unlike deletion, this puts the new center circle into settings mode
                        // without checking isSettingsActive.
                        service.addCenterCircle(screenWidth, screenHeight);
                        CenterCircleView centerCircle = service.centerView;
                        if (centerCircle != null) {
                            centerCircle.setSettingsMode(true);
                        }
                        WindowManager.LayoutParams centerParams = service.centerParams;
                        if (centerParams != null) {
                            centerParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                            try {
                                ViewManager viewManager = service.windowManager;
                                if (viewManager == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                    throw null;
                                }
                                viewManager.updateViewLayout(service.centerView, centerParams);
                            } catch (Exception ignore) {
                            }
                        }
                        // Runs after the center window has been added and made touchable.
                        service.updateDebugVisibility();
                        PopupView overlayView = service.overlayView;
                        if (overlayView != null) {
                            // Only the content is rebuilt; the layout tabs stay as they are
                            // because the layout list did not change.
                            overlayView.rebuildContent();
                        }
                    } else {
                        Toast.makeText(service, R.string.gyro_sensor_unavailable, Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case 2:
                PopupListener removeGyroListener = this.panel.listener;
                if (removeGyroListener != null) {
                    OverlayService service = ((OverlayListener) removeGyroListener).service;
                    SettingsStore settings = service.settings;
                    if (settings == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }
                    // The config is cleared and saved first, then the center view is removed.
                    settings.currentLayout().gyroConfig = null;
                    settings.save();
                    OverlayService.removeCenterView(service);
                    // Debug visibility and the popup content are refreshed after the removal.
                    service.updateDebugVisibility();
                    PopupView overlayView = service.overlayView;
                    if (overlayView != null) {
                        overlayView.rebuildContent();
                    }
                }
                break;
            case 3:
                PopupListener closeListener = this.panel.listener;
                if (closeListener != null) {
                    // Leaving settings mode is handled by the service.
                    OverlayService.exitSettingsMode(((OverlayListener) closeListener).service);
                }
                break;
            case 4:
                PopupListener centerListener = this.panel.listener;
                if (centerListener != null) {
                    boolean running = OverlayService.isRunning;
                    OverlayService service = ((OverlayListener) centerListener).service;
                    Pair screenSize = service.getScreenSize();
                    int screenWidth = ((Number) screenSize.getFirst()).intValue();
                    int screenHeight = ((Number) screenSize.getSecond()).intValue();
                    // Nothing moves when either the center view or its params are null.
                    CenterCircleView centerCircle = service.centerView;
                    if (centerCircle != null) {
                        WindowManager.LayoutParams centerParams = service.centerParams;
                        if (centerParams != null) {
                            // Center the circle (or ellipse for shape 2) on the screen.
                            int circleRadius = centerCircle.getCircleRadius() * 2;
                            // Example: radius 60 gives 120 on both axes; a rectangle (shape 2)
                            // with circleRadiusY 40 gives 80 vertically.
                            int circleRadiusY = centerCircle.getAreaShape() == 2 ? centerCircle.getCircleRadiusY() * 2 : circleRadius;
                            // Example: on a 1080 x 2400 screen with 120 and 80, x = (1080 - 120) /
                            // 2 = 480 and y = (2400 - 80) / 2 = 1160; integer division drops any
                            // half pixel.
                            centerParams.x = (screenWidth - circleRadius) / 2;
                            centerParams.y = (screenHeight - circleRadiusY) / 2;
                            try {
                                ViewManager viewManager = service.windowManager;
                                // The null check is written the other way round here, with the
                                // same effect: a missing manager throws inside the try and is
                                // swallowed.
                                if (viewManager != null) {
                                    viewManager.updateViewLayout(service.centerView, centerParams);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                    throw null;
                                }
                            } catch (Exception ignore) {
                            }
                            View centerView = service.centerView;
                            if (centerView != null) {
                                // Posted to the view's queue, so it runs after this click handler
                                // returns and after the layout update above.
                                centerView.post(new GyroAreaRefresh(service, 17));
                            }
                        }
                    }
                }
                break;
            case 5:
                // Tab indices go straight to selectTab; actions 5 and 6 map to tabs 0 and 1.
                this.panel.selectTab(0);
                break;
            case 6:
                this.panel.selectTab(1);
                break;
            // Any action of 7 or more also selects tab 2.
            default:
                // Negative action values also end up here and select tab 2.
                this.panel.selectTab(2);
                break;
        }
    }

    /**
     * action selects the branch in onClick.
     */
    public PopupActionListener(int action, PopupView panel) {
        this.action = action;
        this.panel = panel;
    }
}
