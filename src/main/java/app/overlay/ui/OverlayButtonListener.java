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
                PopupListener listener = this.panel.listener;
                // With no listener nothing is stored and the click has no effect.
                if (listener != null) {
                    OverlayService overlayService2 = ((OverlayListener) listener).service;
                    SettingsStore settingsStore = overlayService2.settings;
                    // An unset settings field fails fast with UninitializedPropertyAccessException
                    // rather than a NullPointerException later; the same pattern guards
                    // windowManager and gyroEngine below.
                    if (settingsStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }
                    // At most 5 layouts. At the cap nothing is added or saved, but the tabs are
                    // still rebuilt.
                    if (settingsStore.layouts.size() < 5) {
                        settingsStore.layouts.add(new Layout(title, null, 14));
                        settingsStore.save();
                    }
                    PopupView popupView = overlayService2.overlayView;
                    if (popupView != null) {
                        // The tab strip is rebuilt so a newly added layout shows up as a tab.
                        popupView.rebuildLayoutRow();
                    }
                }
                break;
            case 1:
                // Toggled first, so the colour and the branch below both see the new value.
                this.panel.pending = !this.panel.pending;
                this.label.setTextColor(Color.parseColor(this.panel.pending ? "#E94560" : "#B0B0B0"));
                // The label colour changes even when there is no listener.
                PopupListener listener2 = this.panel.listener;
                if (listener2 != null) {
                    PopupView popupView2 = this.panel;
                    final OverlayService overlayService3 = ((OverlayListener) listener2).service;
                    // Removing and re-adding a view brings it above the other overlay windows.
                    if (!popupView2.pending) {
                        PopupView popupView3 = overlayService3.overlayView;
                        if (popupView3 != null) {
                            WindowManager.LayoutParams overlayParams = overlayService3.overlayParams;
                            if (overlayParams != null) {
                                // Remove and add each have their own try, so a failed remove, such
                                // as for a view that is not attached, still lets the add run. A
                                // failed add leaves the view off screen with no error shown.
                                try {
                                    ViewManager windowManager = overlayService3.windowManager;
                                    if (windowManager == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                        throw null;
                                    }
                                    windowManager.removeView(popupView3);
                                } catch (Exception unused) {
                                }
                                try {
                                    ViewManager windowManager2 = overlayService3.windowManager;
                                    if (windowManager2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                        throw null;
                                    }
                                    windowManager2.addView(popupView3, overlayParams);
                                } catch (Exception unused2) {
                                }
                            }
                        }
                    } else {
                        // Entering pending re-adds every overlay window in a fixed order: center,
                        // sender bubbles, receiver bubbles, sender dots, receiver dots. Each
                        // window added later sits above those added before it, so the dots end up
                        // on top.
                        CenterCircleView centerCircleView = overlayService3.centerView;
                        if (centerCircleView != null) {
                            WindowManager.LayoutParams layoutParams = overlayService3.centerParams;
                            if (layoutParams != null) {
                                try {
                                    ViewManager windowManager3 = overlayService3.windowManager;
                                    if (windowManager3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                        throw null;
                                    }
                                    windowManager3.removeView(centerCircleView);
                                } catch (Exception unused3) {
                                }
                                try {
                                    ViewManager windowManager4 = overlayService3.windowManager;
                                    if (windowManager4 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                        throw null;
                                    }
                                    windowManager4.addView(centerCircleView, layoutParams);
                                } catch (Exception unused4) {
                                }
                            }
                        }
                        // A view whose id has no entry in the matching params map is skipped and
                        // keeps its stacking position.
                        for (Map.Entry entry : (Set<Map.Entry>) overlayService3.senderViews.entrySet()) {
                            int id = ((Number) entry.getKey()).intValue();
                            BubbleView bubbleView = (BubbleView) entry.getValue();
                            WindowManager.LayoutParams layoutParams2 = (WindowManager.LayoutParams) overlayService3.senderParams.get(id);
                            if (layoutParams2 != null) {
                                try {
                                    ViewManager windowManager5 = overlayService3.windowManager;
                                    if (windowManager5 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                        throw null;
                                    }
                                    windowManager5.removeView(bubbleView);
                                } catch (Exception unused5) {
                                }
                                try {
                                    ViewManager windowManager6 = overlayService3.windowManager;
                                    if (windowManager6 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                        throw null;
                                    }
                                    windowManager6.addView(bubbleView, layoutParams2);
                                } catch (Exception unused6) {
                                }
                            }
                        }
                        for (Map.Entry entry2 : (Set<Map.Entry>) overlayService3.receiverViews.entrySet()) {
                            int id = ((Number) entry2.getKey()).intValue();
                            BubbleView bubbleView2 = (BubbleView) entry2.getValue();
                            WindowManager.LayoutParams layoutParams3 = (WindowManager.LayoutParams) overlayService3.receiverParams.get(id);
                            if (layoutParams3 != null) {
                                try {
                                    ViewManager windowManager7 = overlayService3.windowManager;
                                    if (windowManager7 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                        throw null;
                                    }
                                    windowManager7.removeView(bubbleView2);
                                } catch (Exception unused7) {
                                }
                                try {
                                    ViewManager windowManager8 = overlayService3.windowManager;
                                    if (windowManager8 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                        throw null;
                                    }
                                    windowManager8.addView(bubbleView2, layoutParams3);
                                } catch (Exception unused8) {
                                }
                            }
                        }
                        for (Map.Entry entry3 : (Set<Map.Entry>) overlayService3.senderDotViews.entrySet()) {
                            int id = ((Number) entry3.getKey()).intValue();
                            NumberedTargetView numberedTargetView = (NumberedTargetView) entry3.getValue();
                            WindowManager.LayoutParams layoutParams4 = (WindowManager.LayoutParams) overlayService3.senderDotParams.get(id);
                            if (layoutParams4 != null) {
                                try {
                                    ViewManager windowManager9 = overlayService3.windowManager;
                                    if (windowManager9 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                        throw null;
                                    }
                                    windowManager9.removeView(numberedTargetView);
                                } catch (Exception unused9) {
                                }
                                try {
                                    ViewManager windowManager10 = overlayService3.windowManager;
                                    if (windowManager10 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                        throw null;
                                    }
                                    windowManager10.addView(numberedTargetView, layoutParams4);
                                } catch (Exception unused10) {
                                }
                            }
                        }
                        for (Map.Entry entry4 : (Set<Map.Entry>) overlayService3.receiverDotViews.entrySet()) {
                            int id = ((Number) entry4.getKey()).intValue();
                            NumberedTargetView numberedTargetView2 = (NumberedTargetView) entry4.getValue();
                            WindowManager.LayoutParams layoutParams5 = (WindowManager.LayoutParams) overlayService3.receiverDotParams.get(id);
                            if (layoutParams5 != null) {
                                try {
                                    ViewManager windowManager11 = overlayService3.windowManager;
                                    if (windowManager11 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                        throw null;
                                    }
                                    windowManager11.removeView(numberedTargetView2);
                                } catch (Exception unused11) {
                                }
                                try {
                                    ViewManager windowManager12 = overlayService3.windowManager;
                                    if (windowManager12 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                        throw null;
                                    }
                                    windowManager12.addView(numberedTargetView2, layoutParams5);
                                } catch (Exception unused12) {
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
                PopupListener listener3 = this.panel.listener;
                if (listener3 != null) {
                    boolean fullscreen = this.panel.fullscreen;
                    OverlayService overlayService4 = ((OverlayListener) listener3).service;
                    SettingsStore settingsStore2 = overlayService4.settings;
                    if (settingsStore2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }
                    SharedPreferences prefs = settingsStore2.prefs;
                    // apply() writes asynchronously. The preference is stored even when
                    // overlayParams is null and the window is not resized.
                    prefs.edit().putBoolean("popup_fullscreen", fullscreen).apply();
                    WindowManager.LayoutParams params = overlayService4.overlayParams;
                    if (params != null) {
                        DisplayMetrics displayMetrics = overlayService4.getResources().getDisplayMetrics();
                        if (!fullscreen) {
                            // Windowed popup: 300dp wide, 70% of the screen height, centered.
                            int width = overlayService4.dpToPx(300);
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
                            ViewManager windowManager13 = overlayService4.windowManager;
                            if (windowManager13 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                throw null;
                            }
                            windowManager13.updateViewLayout(overlayService4.overlayView, params);
                        } catch (Exception unused13) {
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
