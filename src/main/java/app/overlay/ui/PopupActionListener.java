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
    public final int action;
    public final PopupView panel;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                PopupListener listener = this.panel.listener;
                if (listener != null) {
                    // The index comes from the panel's settings and is read before anything
                    // changes.
                    int deletedIndex = this.panel.settings.selectedIndex;
                    OverlayService overlayService = ((OverlayListener) listener).service;
                    // The current overlay views are torn down before the layout list changes, then
                    // rebuilt below from whichever layout is selected afterwards.
                    OverlayService.removeCenterView(overlayService);
                    overlayService.refreshLocalCircles();
                    overlayService.refreshRemoteCircles();
                    SettingsStore settingsStore = overlayService.settings;
                    if (settingsStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }
                    // At least one layout always remains, and an out-of-range index deletes
                    // nothing. In both cases the views are still rebuilt.
                    if (settingsStore.layouts.size() > 1 && deletedIndex >= 0 && deletedIndex < settingsStore.layouts.size()) {
                        settingsStore.layouts.remove(deletedIndex);
                        // Example: with layouts [A, B, C], selected 2, deleting index 2 leaves
                        // size 2, so the selection clamps to 1 (B).
                        if (settingsStore.selectedIndex >= settingsStore.layouts.size()) {
                            settingsStore.selectedIndex = settingsStore.layouts.size() - 1;
                        } else {
                            // Example: with selected 2, deleting index 0 moves the selection to 1
                            // so it still points at C. If the deleted layout was the selected one
                            // and is not last, the same index now selects the layout that followed
                            // it.
                            int selected = settingsStore.selectedIndex;
                            if (selected > deletedIndex) {
                                settingsStore.selectedIndex = selected - 1;
                            }
                        }
                        // Renumber the remaining layouts.
                        int size = settingsStore.layouts.size();
                        int position = 0;
                        while (position < size) {
                            settingsStore.layouts.get(position).name = "Layout " + (position + 1);
                            position++;
                        }
                        settingsStore.save();
                    }
                    // The rebuilt views are placed using the current screen width (first) and
                    // height (second).
                    Pair screenSize = overlayService.getScreenSize();
                    int screenWidth = ((Number) screenSize.getFirst()).intValue();
                    int screenHeight = ((Number) screenSize.getSecond()).intValue();
                    SettingsStore settingsStore2 = overlayService.settings;
                    if (settingsStore2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }
                    // The center circle is recreated only when settings are active, while transfer
                    // circles below are always recreated.
                    if (settingsStore2.isSettingsActive()) {
                        overlayService.addCenterCircle(screenWidth, screenHeight);
                        CenterCircleView centerCircleView = overlayService.centerView;
                        if (centerCircleView != null) {
                            centerCircleView.setSettingsMode(true);
                        }
                        WindowManager.LayoutParams layoutParams = overlayService.centerParams;
                        if (layoutParams != null) {
                            // Clearing FLAG_NOT_TOUCHABLE lets the window receive
                            // touches while in settings mode.
                            layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                            try {
                                ViewManager windowManager = overlayService.windowManager;
                                if (windowManager == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                    throw null;
                                }
                                windowManager.updateViewLayout(overlayService.centerView, layoutParams);
                            } catch (Exception unused) {
                            }
                        }
                    }
                    SettingsStore settingsStore3 = overlayService.settings;
                    if (settingsStore3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }
                    // Dots come from the newly selected layout. A view is matched to its params by
                    // the transfer id.
                    for (ClickTransferConfig next : (List<ClickTransferConfig>) settingsStore3.currentLayout().clickTransfers) {
                        overlayService.addPairedCircles(next, screenWidth, screenHeight);
                        int id = next.id;
                        NumberedTargetView numberedTargetView = (NumberedTargetView) overlayService.senderDotViews.get(id);
                        if (numberedTargetView != null) {
                            numberedTargetView.setSettingsMode(true);
                        }
                        NumberedTargetView numberedTargetView2 = (NumberedTargetView) overlayService.receiverDotViews.get(id);
                        if (numberedTargetView2 != null) {
                            numberedTargetView2.setSettingsMode(true);
                        }
                        WindowManager.LayoutParams layoutParams2 = (WindowManager.LayoutParams) overlayService.senderDotParams.get(id);
                        if (layoutParams2 != null) {
                            layoutParams2.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                            try {
                                ViewManager windowManager2 = overlayService.windowManager;
                                if (windowManager2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                    throw null;
                                }
                                // The view is looked up again here. If it is absent, null reaches
                                // updateViewLayout and the exception is swallowed.
                                windowManager2.updateViewLayout((View) overlayService.senderDotViews.get(id), layoutParams2);
                            } catch (Exception unused2) {
                            }
                        }
                        WindowManager.LayoutParams layoutParams3 = (WindowManager.LayoutParams) overlayService.receiverDotParams.get(id);
                        if (layoutParams3 != null) {
                            layoutParams3.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                            try {
                                ViewManager windowManager3 = overlayService.windowManager;
                                if (windowManager3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                    throw null;
                                }
                                windowManager3.updateViewLayout((View) overlayService.receiverDotViews.get(id), layoutParams3);
                            } catch (Exception unused3) {
                            }
                        }
                    }
                    SettingsStore settingsStore4 = overlayService.settings;
                    if (settingsStore4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }
                    // Same treatment as click transfers, for the bubble views of input transfers.
                    for (InputTransferConfig next2 : (List<InputTransferConfig>) settingsStore4.currentLayout().inputTransfers) {
                        overlayService.addLayoutCircles(next2, screenWidth, screenHeight);
                        int id2 = next2.id;
                        BubbleView bubbleView = (BubbleView) overlayService.senderViews.get(id2);
                        if (bubbleView != null) {
                            bubbleView.setSettingsMode(true);
                        }
                        BubbleView bubbleView2 = (BubbleView) overlayService.receiverViews.get(id2);
                        if (bubbleView2 != null) {
                            bubbleView2.setSettingsMode(true);
                        }
                        WindowManager.LayoutParams layoutParams4 = (WindowManager.LayoutParams) overlayService.senderParams.get(id2);
                        if (layoutParams4 != null) {
                            layoutParams4.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                            try {
                                ViewManager windowManager4 = overlayService.windowManager;
                                if (windowManager4 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                    throw null;
                                }
                                windowManager4.updateViewLayout((View) overlayService.senderViews.get(id2), layoutParams4);
                            } catch (Exception unused4) {
                            }
                        }
                        WindowManager.LayoutParams layoutParams5 = (WindowManager.LayoutParams) overlayService.receiverParams.get(id2);
                        if (layoutParams5 != null) {
                            layoutParams5.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                            try {
                                ViewManager windowManager5 = overlayService.windowManager;
                                if (windowManager5 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                    throw null;
                                }
                                windowManager5.updateViewLayout((View) overlayService.receiverViews.get(id2), layoutParams5);
                            } catch (Exception unused5) {
                            }
                        }
                    }
                    // Run only after all views are rebuilt, so it sees the new set.
                    overlayService.updateDebugVisibility();
                    PopupView popupView = overlayService.overlayView;
                    if (popupView != null) {
                        // The tabs are repopulated because the layout count and names may have
                        // changed.
                        popupView.rebuildLayoutRow();
                    }
                    PopupView popupView2 = overlayService.overlayView;
                    if (popupView2 != null) {
                        popupView2.rebuildContent();
                    }
                }
                break;
            case 1:
                PopupListener listener2 = this.panel.listener;
                if (listener2 != null) {
                    OverlayService overlayService2 = ((OverlayListener) listener2).service;
                    GyroSensorListener gyroSensorListener = overlayService2.gyroEngine;
                    if (gyroSensorListener == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("gyroEngine");
                        throw null;
                    }
                    // Without a gyro sensor, no config is created and a long toast (duration 1) is
                    // shown instead.
                    if (gyroSensorListener.sensor != null) {
                        SettingsStore settingsStore5 = overlayService2.settings;
                        if (settingsStore5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("settings");
                            throw null;
                        }
                        // Any existing gyro config on the current layout is replaced by a default
                        // one and saved before its views are built.
                        settingsStore5.currentLayout().gyroConfig = new GyroConfig(0, false, 0, 0, false, false, 0, 0.0f, 0, 0, 0, 0, 0, 0.0f, false, 0.0f, 0.0f, false, false, 268435455);
                        settingsStore5.save();
                        Pair screenSize2 = overlayService2.getScreenSize();
                        int screenWidth = ((Number) screenSize2.getFirst()).intValue();
                        int screenHeight = ((Number) screenSize2.getSecond()).intValue();
                        overlayService2.addCenterCircle(screenWidth, screenHeight);
                        CenterCircleView centerCircleView2 = overlayService2.centerView;
                        if (centerCircleView2 != null) {
                            centerCircleView2.setSettingsMode(true);
                        }
                        WindowManager.LayoutParams layoutParams6 = overlayService2.centerParams;
                        if (layoutParams6 != null) {
                            layoutParams6.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                            try {
                                ViewManager windowManager6 = overlayService2.windowManager;
                                if (windowManager6 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                    throw null;
                                }
                                windowManager6.updateViewLayout(overlayService2.centerView, layoutParams6);
                            } catch (Exception unused6) {
                            }
                        }
                        overlayService2.updateDebugVisibility();
                        PopupView popupView3 = overlayService2.overlayView;
                        if (popupView3 != null) {
                            popupView3.rebuildContent();
                        }
                    } else {
                        Toast.makeText(overlayService2, R.string.gyro_sensor_unavailable, Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case 2:
                PopupListener listener3 = this.panel.listener;
                if (listener3 != null) {
                    OverlayService overlayService3 = ((OverlayListener) listener3).service;
                    SettingsStore settingsStore6 = overlayService3.settings;
                    if (settingsStore6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }
                    // The config is cleared and saved first, then the center view is removed.
                    settingsStore6.currentLayout().gyroConfig = null;
                    settingsStore6.save();
                    OverlayService.removeCenterView(overlayService3);
                    overlayService3.updateDebugVisibility();
                    PopupView popupView4 = overlayService3.overlayView;
                    if (popupView4 != null) {
                        popupView4.rebuildContent();
                    }
                }
                break;
            case 3:
                PopupListener listener4 = this.panel.listener;
                if (listener4 != null) {
                    // Leaving settings mode is handled by the service.
                    OverlayService.exitSettingsMode(((OverlayListener) listener4).service);
                }
                break;
            case 4:
                PopupListener listener5 = this.panel.listener;
                if (listener5 != null) {
                    boolean z5 = OverlayService.isRunning;
                    OverlayService overlayService4 = ((OverlayListener) listener5).service;
                    Pair screenSize3 = overlayService4.getScreenSize();
                    int screenWidth = ((Number) screenSize3.getFirst()).intValue();
                    int screenHeight = ((Number) screenSize3.getSecond()).intValue();
                    CenterCircleView centerCircleView3 = overlayService4.centerView;
                    if (centerCircleView3 != null) {
                        WindowManager.LayoutParams layoutParams7 = overlayService4.centerParams;
                        if (layoutParams7 != null) {
                            // Center the circle (or ellipse for shape 2) on the screen.
                            int circleRadius = centerCircleView3.getCircleRadius() * 2;
                            int circleRadiusY = centerCircleView3.getAreaShape() == 2 ? centerCircleView3.getCircleRadiusY() * 2 : circleRadius;
                            layoutParams7.x = (screenWidth - circleRadius) / 2;
                            layoutParams7.y = (screenHeight - circleRadiusY) / 2;
                            try {
                                ViewManager windowManager7 = overlayService4.windowManager;
                                if (windowManager7 != null) {
                                    windowManager7.updateViewLayout(overlayService4.centerView, layoutParams7);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                    throw null;
                                }
                            } catch (Exception unused7) {
                            }
                            View view5 = overlayService4.centerView;
                            if (view5 != null) {
                                // Posted to the view's queue, so it runs after this click handler
                                // returns and after the layout update above.
                                view5.post(new GyroAreaRefresh(overlayService4, 17));
                            }
                        }
                    }
                }
                break;
            case 5:
                this.panel.selectTab(0);
                break;
            case 6:
                this.panel.selectTab(1);
                break;
            // Any action of 7 or more also selects tab 2.
            default:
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
