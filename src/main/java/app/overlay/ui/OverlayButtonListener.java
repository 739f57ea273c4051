package app.overlay.ui;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.TextView;

import com.garsadex.app.Layout;
import com.garsadex.app.OverlayListener;
import com.garsadex.app.OverlayService;
import com.garsadex.app.R;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import storage.SettingsStore;

/**
 * Click handler shared by several popup buttons; mode picks the action: 0 adds a layout, 1 toggles
 * the panel's pending state and restacks overlay windows, and any other value toggles fullscreen.
 * Every action reaches the service through panel.listener, which must be an OverlayListener or the
 * cast throws.
 */
public final class OverlayButtonListener implements View.OnClickListener {
    public final int mode;
    public final TextView label;
    public final PopupView panel;

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                String titleFormat = this.label.getContext().getString(R.string.new_layout_title);
                // The title number is one more than the current layout count, so with 2 layouts
                // the format argument is 3. It is computed before the add and even when the add is
                // refused.
                String title = String.format(titleFormat, Arrays.copyOf(new Object[]{Integer.valueOf(this.panel.settings.layouts.size() + 1)}, 1));
                PopupListener addListener = this.panel.listener;
                // With no listener nothing is stored and the click has no effect.
                if (addListener != null) {
                    OverlayService overlayService = ((OverlayListener) addListener).service;
                    SettingsStore settings = overlayService.settings;
                    // An unset settings field fails fast with UninitializedPropertyAccessException
                    // rather than a NullPointerException later; the same pattern guards
                    // windowManager and gyroEngine below.
                    if (settings == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }
                    // At most 5 layouts. At the cap nothing is added or saved, but the tabs are
                    // still rebuilt.
                    if (settings.layouts.size() < 5) {
                        settings.layouts.add(new Layout(title, null, 14));
                        settings.save();
                    }
                    PopupView overlayView = overlayService.overlayView;
                    if (overlayView != null) {
                        // The tab strip is rebuilt so a newly added layout shows up as a tab.
                        overlayView.rebuildLayoutRow();
                    }
                }
                break;
            case 1:
                // Toggled first, so the colour and the branch below both see the new value.
                this.panel.pending = !this.panel.pending;
                this.label.setTextColor(Color.parseColor(this.panel.pending ? "#E94560" : "#B0B0B0"));
                // The label colour changes even when there is no listener.
                PopupListener restackListener = this.panel.listener;
                if (restackListener != null) {
                    PopupView panel = this.panel;
                    final OverlayService overlayService = ((OverlayListener) restackListener).service;
                    // Removing and re-adding a view brings it above the other overlay windows.
                    if (!panel.pending) {
                        PopupView overlayView = overlayService.overlayView;
                        if (overlayView != null) {
                            WindowManager.LayoutParams overlayParams = overlayService.overlayParams;
                            if (overlayParams != null) {
                                // Remove and add each have their own try, so a failed remove, such
                                // as for a view that is not attached, still lets the add run. A
                                // failed add leaves the view off screen with no error shown.
                                try {
                                    ViewManager viewManager = overlayService.windowManager;
                                    if (viewManager == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                        throw null;
                                    }
                                    viewManager.removeView(overlayView);
                                } catch (Exception ignore) {
                                }
                                try {
                                    ViewManager viewManager = overlayService.windowManager;
                                    if (viewManager == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                        throw null;
                                    }
                                    viewManager.addView(overlayView, overlayParams);
                                } catch (Exception ignore) {
                                }
                            }
                        }
                    } else {
                        // Entering pending re-adds every overlay window in a fixed order: center,
                        // sender bubbles, receiver bubbles, sender dots, receiver dots. Each
                        // window added later sits above those added before it, so the dots end up
                        // on top.
                        CenterCircleView centerCircleView = overlayService.centerView;
                        if (centerCircleView != null) {
                            WindowManager.LayoutParams centerParams = overlayService.centerParams;
                            if (centerParams != null) {
                                try {
                                    ViewManager viewManager = overlayService.windowManager;
                                    if (viewManager == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                        throw null;
                                    }
                                    viewManager.removeView(centerCircleView);
                                } catch (Exception ignore) {
                                }
                                try {
                                    ViewManager viewManager = overlayService.windowManager;
                                    if (viewManager == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                        throw null;
                                    }
                                    viewManager.addView(centerCircleView, centerParams);
                                } catch (Exception ignore) {
                                }
                            }
                        }
                        // A view whose id has no entry in the matching params map is skipped and
                        // keeps its stacking position.
                        for (Map.Entry entry : (Set<Map.Entry>) overlayService.senderViews.entrySet()) {
                            int id = ((Number) entry.getKey()).intValue();
                            BubbleView bubble = (BubbleView) entry.getValue();
                            WindowManager.LayoutParams senderParams = (WindowManager.LayoutParams) overlayService.senderParams.get(id);
                            if (senderParams != null) {
                                try {
                                    ViewManager viewManager = overlayService.windowManager;
                                    if (viewManager == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                        throw null;
                                    }
                                    viewManager.removeView(bubble);
                                } catch (Exception ignore) {
                                }
                                try {
                                    ViewManager viewManager = overlayService.windowManager;
                                    if (viewManager == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                        throw null;
                                    }
                                    viewManager.addView(bubble, senderParams);
                                } catch (Exception ignore) {
                                }
                            }
                        }
                        for (Map.Entry entry : (Set<Map.Entry>) overlayService.receiverViews.entrySet()) {
                            int id = ((Number) entry.getKey()).intValue();
                            BubbleView bubble = (BubbleView) entry.getValue();
                            WindowManager.LayoutParams receiverParams = (WindowManager.LayoutParams) overlayService.receiverParams.get(id);
                            if (receiverParams != null) {
                                try {
                                    ViewManager viewManager = overlayService.windowManager;
                                    if (viewManager == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                        throw null;
                                    }
                                    viewManager.removeView(bubble);
                                } catch (Exception ignore) {
                                }
                                try {
                                    ViewManager viewManager = overlayService.windowManager;
                                    if (viewManager == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                        throw null;
                                    }
                                    viewManager.addView(bubble, receiverParams);
                                } catch (Exception ignore) {
                                }
                            }
                        }
                        for (Map.Entry entry : (Set<Map.Entry>) overlayService.senderDotViews.entrySet()) {
                            int id = ((Number) entry.getKey()).intValue();
                            NumberedTargetView dot = (NumberedTargetView) entry.getValue();
                            WindowManager.LayoutParams senderDotParams = (WindowManager.LayoutParams) overlayService.senderDotParams.get(id);
                            if (senderDotParams != null) {
                                try {
                                    ViewManager viewManager = overlayService.windowManager;
                                    if (viewManager == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                        throw null;
                                    }
                                    viewManager.removeView(dot);
                                } catch (Exception ignore) {
                                }
                                try {
                                    ViewManager viewManager = overlayService.windowManager;
                                    if (viewManager == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                        throw null;
                                    }
                                    viewManager.addView(dot, senderDotParams);
                                } catch (Exception ignore) {
                                }
                            }
                        }
                        for (Map.Entry entry : (Set<Map.Entry>) overlayService.receiverDotViews.entrySet()) {
                            int id = ((Number) entry.getKey()).intValue();
                            NumberedTargetView dot = (NumberedTargetView) entry.getValue();
                            WindowManager.LayoutParams receiverDotParams = (WindowManager.LayoutParams) overlayService.receiverDotParams.get(id);
                            if (receiverDotParams != null) {
                                try {
                                    ViewManager viewManager = overlayService.windowManager;
                                    if (viewManager == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                        throw null;
                                    }
                                    viewManager.removeView(dot);
                                } catch (Exception ignore) {
                                }
                                try {
                                    ViewManager viewManager = overlayService.windowManager;
                                    if (viewManager == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                        throw null;
                                    }
                                    viewManager.addView(dot, receiverDotParams);
                                } catch (Exception ignore) {
                                }
                            }
                        }
                    }
                }
                break;
            default:
                // Reached for mode 2 and any other value not handled above.
                this.panel.fullscreen = !this.panel.fullscreen;
                this.label.setText(this.panel.fullscreen ? "❖" : "⤢");
                PopupListener fullscreenListener = this.panel.listener;
                if (fullscreenListener != null) {
                    boolean fullscreen = this.panel.fullscreen;
                    OverlayService overlayService = ((OverlayListener) fullscreenListener).service;
                    SettingsStore settings = overlayService.settings;
                    if (settings == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }
                    SharedPreferences prefs = settings.prefs;
                    // apply() writes asynchronously. The preference is stored even when
                    // overlayParams is null and the window is not resized.
                    prefs.edit().putBoolean("popup_fullscreen", fullscreen).apply();
                    WindowManager.LayoutParams params = overlayService.overlayParams;
                    if (params != null) {
                        DisplayMetrics displayMetrics = overlayService.getResources().getDisplayMetrics();
                        if (!fullscreen) {
                            // Windowed popup: 300dp wide, 70% of the screen height, centered.
                            int width = overlayService.dpToPx(300);
                            int screenHeight = displayMetrics.heightPixels;
                            // Example: on a 1080x2400 screen at density 3, width is 900px and
                            // height is 1680px, giving x = 90 and y = 360.
                            int height = (screenHeight * 7) / 10;
                            params.width = width;
                            params.height = height;
                            params.x = (displayMetrics.widthPixels - width) / 2;
                            params.y = (screenHeight - height) / 2;
                        } else {
                            // The popup fills the screen from the origin.
                            params.width = WindowManager.LayoutParams.MATCH_PARENT;
                            params.height = WindowManager.LayoutParams.MATCH_PARENT;
                            params.x = 0;
                            params.y = 0;
                        }
                        // If updateViewLayout fails, the toggle and the saved preference still
                        // stand while the window keeps its old size.
                        try {
                            ViewManager viewManager = overlayService.windowManager;
                            if (viewManager == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                throw null;
                            }
                            viewManager.updateViewLayout(overlayService.overlayView, params);
                        } catch (Exception ignore) {
                        }
                    }
                }
                break;
        }
    }

    /**
     * The mode values are listed in onClick: 0, 1 and any other value.
     */
    public OverlayButtonListener(int mode, TextView label, PopupView panel) {
        this.mode = mode;
        this.panel = panel;
        this.label = label;
    }

    /**
     * Always creates the add-layout handler (mode 0).
     */
    public OverlayButtonListener(TextView label, PopupView panel) {
        this.mode = 0;
        this.label = label;
        this.panel = panel;
    }
}
