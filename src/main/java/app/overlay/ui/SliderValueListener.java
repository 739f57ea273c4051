/*
 * Handles slider moves for the overlay popup. Each call formats the raw progress into the value
 * label and then, if the host popup has a listener, applies the value through the overlay service.
 * Most kinds store a number in the current layout's gyro config and save the settings store. Kind
 * 0 also changes the centre window's alpha, kind 12 writes popup opacity to shared preferences and
 * the overlay window, and kinds 9 to 11 resize the centre circle window without saving anything.
 * The label is updated before the listener check, so it tracks the slider even with no listener.
 * Every path returns Unit.INSTANCE.
 */
package app.overlay.ui;

import kotlin.jvm.functions.Function1;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.garsadex.app.GyroConfig;
import com.garsadex.app.OverlayListener;
import com.garsadex.app.OverlayService;
import com.garsadex.app.GyroAreaRefresh;
import storage.SettingsStore;

// Slider callback: shows the new value in the label and applies it to the setting chosen by kind.
public final class SliderValueListener implements Function1 {

    /**
     * Label beside the slider; its unit depends on kind: percent, plain number, two decimals or
     * milliseconds.
     */
    public final TextView valueLabel;
    /**
     * Popup read for its listener on every call, so a later attach or detach is seen on the next
     * move.
     */
    public final PopupView host;
    /**
     * Chooses the branch: 0 opacity, 1 sensitivityY, 2 to 4 ignore thresholds, 5 to 8 millisecond
     * timings, 9 to 11 circle size, 12 popup opacity, 13 sensitivity, anything else sensitivityX.
     */
    public final int kind;

    public SliderValueListener(int kind, TextView valueLabel, PopupView host) {
        this.kind     = kind;
        this.valueLabel  = valueLabel;
        this.host = host;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object value) {
        Unit n2 = Unit.INSTANCE;
        switch (kind) {

            case 0: {
                // The value must unbox as an Integer; null or another type throws before the label
                // changes.
                int progress = (int) value;

                valueLabel.setText(progress + "%");
                PopupListener listener = host.listener;
                if (listener == null) {
                    return n2;
                }
                OverlayService svc = ((OverlayListener) listener).service;
                SettingsStore settings = svc.settings;
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
                GyroConfig config = settings.currentLayout().gyroConfig;
                if (config != null) {
                    // Opacity is stored as the raw percentage, while the window gets the fraction
                    // computed below.
                    config.opacity = progress;
                    settings.save();
                }
                WindowManager.LayoutParams lp = svc.centerParams;
                // Without centre window params the stored setting still changes, but the live
                // window is left as it is.
                if (lp == null) {
                    return n2;
                }
                // Percent to window alpha: 75 becomes 0.75f, and 0 makes the centre window fully
                // transparent.
                lp.alpha = (float) progress / 100f;
                // Any exception from the window update, for example when the centre view is not
                // attached, is dropped, so the saved value stands and the callback still returns
                // normally.
                try {
                    ViewManager wm = svc.windowManager;
                    if (wm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                        throw null;
                    }
                    wm.updateViewLayout(svc.centerView, lp);
                } catch (Exception ignored) {
                }
                return n2;
            }

            case 1: {
                valueLabel.setText(String.valueOf((int) value));
                PopupListener listener = host.listener;
                if (listener == null) {
                    return n2;
                }
                OverlayService svc = ((OverlayListener) listener).service;
                SettingsStore settings = svc.settings;
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
                GyroConfig config = settings.currentLayout().gyroConfig;
                if (config != null) {
                    config.sensitivityY = (int) value;
                    settings.save();
                }
                return n2;
            }

            case 2: {
                int progress = (int) value;

                // Label shows the fraction with two decimals: progress 35 gives 0.35, formatted
                // with the default locale, so the decimal separator can differ.
                valueLabel.setText(String.format("%.2f", new java.lang.Object[]{
                        Float.valueOf(progress / 100f)
                }));
                PopupListener listener = host.listener;
                if (listener == null) {
                    return n2;
                }
                OverlayService svc = ((OverlayListener) listener).service;
                SettingsStore settings = svc.settings;
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
                GyroConfig config = settings.currentLayout().gyroConfig;
                if (config != null) {
                    // Stored as the same fraction the label shows: 35 becomes 0.35f, so integer
                    // progress moves the threshold in steps of 0.01.
                    config.ignoreThreshold = progress / 100f;
                    settings.save();
                }
                return n2;
            }

            case 3: {
                int progress = (int) value;

                valueLabel.setText(String.format("%.2f", new java.lang.Object[]{
                        Float.valueOf(progress / 100f)
                }));
                PopupListener listener = host.listener;
                if (listener == null) {
                    return n2;
                }
                OverlayService svc = ((OverlayListener) listener).service;
                SettingsStore settings = svc.settings;
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
                GyroConfig config = settings.currentLayout().gyroConfig;
                if (config != null) {
                    // Same scaling as kind 2, applied to the X-axis threshold.
                    config.ignoreThresholdX = progress / 100f;
                    settings.save();
                }
                return n2;
            }

            case 4: {
                int progress = (int) value;

                valueLabel.setText(String.format("%.2f", new java.lang.Object[]{
                        Float.valueOf(progress / 100f)
                }));
                PopupListener listener = host.listener;
                if (listener == null) {
                    return n2;
                }
                OverlayService svc = ((OverlayListener) listener).service;
                SettingsStore settings = svc.settings;
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
                GyroConfig config = settings.currentLayout().gyroConfig;
                if (config != null) {
                    // Same scaling as kind 2, applied to the Y-axis threshold.
                    config.ignoreThresholdY = progress / 100f;
                    settings.save();
                }
                return n2;
            }

            case 5: {
                // Kinds 5 to 8 show the raw value with an ms suffix and store it unchanged as an
                // int, without scaling.
                valueLabel.setText((int) value + "ms");
                PopupListener listener = host.listener;
                if (listener == null) {
                    return n2;
                }
                OverlayService svc = ((OverlayListener) listener).service;
                SettingsStore settings = svc.settings;
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
                GyroConfig config = settings.currentLayout().gyroConfig;
                if (config != null) {
                    config.gyroFingerGap = (int) value;
                    settings.save();
                }
                return n2;
            }

            case 6: {
                valueLabel.setText((int) value + "ms");
                PopupListener listener = host.listener;
                if (listener == null) {
                    return n2;
                }
                OverlayService svc = ((OverlayListener) listener).service;
                SettingsStore settings = svc.settings;
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
                GyroConfig config = settings.currentLayout().gyroConfig;
                if (config != null) {
                    config.reactivateDelay = (int) value;
                    settings.save();
                }
                return n2;
            }

            case 7: {
                valueLabel.setText((int) value + "ms");
                PopupListener listener = host.listener;
                if (listener == null) {
                    return n2;
                }
                OverlayService svc = ((OverlayListener) listener).service;
                SettingsStore settings = svc.settings;
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
                GyroConfig config = settings.currentLayout().gyroConfig;
                if (config != null) {
                    config.clickThreshold = (int) value;
                    settings.save();
                }
                return n2;
            }

            case 8: {
                valueLabel.setText((int) value + "ms");
                PopupListener listener = host.listener;
                if (listener == null) {
                    return n2;
                }
                OverlayService svc = ((OverlayListener) listener).service;
                SettingsStore settings = svc.settings;
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
                GyroConfig config = settings.currentLayout().gyroConfig;
                if (config != null) {
                    config.fingerGyroGap = (int) value;
                    settings.save();
                }
                return n2;
            }

            case 9: {
                int progress = (int) value;
                // Clamped to at least 1 so the radius fraction is never zero; progress 0 is shown
                // and applied as 1%.
                if (progress < 1) {
                    progress = 1;
                }
                valueLabel.setText(progress + "%");
                PopupListener listener = host.listener;
                if (listener == null) {
                    return n2;
                }
                // Fraction handed to the service's radius helper: progress 40 gives 0.4f.
                float pctFloat = (float) progress / 100f;
                OverlayService svc = ((OverlayListener) listener).service;
                // Size changes here touch only the live view and window params; nothing is written
                // to the settings store, and a missing view or params ends the call.
                CenterCircleView circleView = svc.centerView;
                if (circleView == null) {
                    return n2;
                }
                WindowManager.LayoutParams lp = svc.centerParams;
                if (lp == null) {
                    return n2;
                }
                // Resize both radii while keeping the circle's centre in place
                int currentR = svc.minDimRadius(pctFloat);
                // Centre is recovered from the window's top-left plus the current radii, which
                // relies on the window width and height being twice each radius.
                int cx = lp.x + circleView.getCircleRadius();
                int cy = lp.y + circleView.getCircleRadiusY();
                // Both radii get the same value, so an ellipse shaped by kinds 10 or 11 becomes a
                // circle again.
                circleView.setCircleRadius(currentR);
                circleView.setCircleRadiusY(currentR);
                int newWidth = currentR * 2;
                lp.height = newWidth;
                lp.width  = newWidth;
                // Worked example: lp.x 100 with radius 50 gives cx 150; a new radius of 80 sets
                // width 160 and lp.x 70, so the centre stays at 150.
                lp.x = cx - currentR;
                lp.y = cy - currentR;
                try {
                    ViewManager wm = svc.windowManager;
                    if (wm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                        throw null;
                    }
                    // Failures of the window update are ignored; by then the view radii and params
                    // have already been changed.
                    wm.updateViewLayout(svc.centerView, lp);
                } catch (Exception ignored) {
                }
                View view = svc.centerView;
                if (view != null) {
                    // The refresh runs later on the view's message queue, after this layout update
                    // request; the number passed differs per kind (19 here, 20 and 18 below).
                    view.post(new GyroAreaRefresh(svc, 19));
                }
                return n2;
            }

            case 10: {
                int progress = (int) value;
                if (progress < 1) {
                    progress = 1;
                }
                valueLabel.setText(progress + "%");
                PopupListener listener = host.listener;
                if (listener == null) {
                    return n2;
                }
                float pctFloat = (float) progress / 100f;
                OverlayService svc = ((OverlayListener) listener).service;
                CenterCircleView circleView = svc.centerView;
                if (circleView == null) {
                    return n2;
                }
                WindowManager.LayoutParams lp = svc.centerParams;
                if (lp == null) {
                    return n2;
                }
                // Resize horizontally around the current centre
                int cx = lp.x + circleView.getCircleRadius();
                int newR = svc.widthRadius(pctFloat);
                circleView.setCircleRadius(newR);
                lp.width = newR * 2;
                // Example: lp.x 200 and radius 60 put the centre at 260; radius 90 gives width 180
                // and lp.x 170.
                lp.x = cx - newR;
                try {
                    ViewManager wm = svc.windowManager;
                    if (wm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                        throw null;
                    }
                    wm.updateViewLayout(svc.centerView, lp);
                } catch (Exception ignored) {
                }
                View view = svc.centerView;
                if (view != null) {
                    view.post(new GyroAreaRefresh(svc, 20));
                }
                return n2;
            }

            case 11: {
                int progress = (int) value;
                if (progress < 1) {
                    progress = 1;
                }
                valueLabel.setText(progress + "%");
                PopupListener listener = host.listener;
                if (listener == null) {
                    return n2;
                }
                float pctFloat = (float) progress / 100f;
                OverlayService svc = ((OverlayListener) listener).service;
                CenterCircleView circleView = svc.centerView;
                if (circleView == null) {
                    return n2;
                }
                WindowManager.LayoutParams lp = svc.centerParams;
                if (lp == null) {
                    return n2;
                }
                // Resize vertically around the current centre
                int cy = lp.y + circleView.getCircleRadiusY();
                int newR = svc.heightRadius(pctFloat);
                circleView.setCircleRadiusY(newR);
                lp.height = newR * 2;
                // Example: lp.y 300 with vertical radius 40 gives cy 340; a new radius of 25 sets
                // height 50 and lp.y 315.
                lp.y = cy - newR;
                try {
                    ViewManager wm = svc.windowManager;
                    if (wm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                        throw null;
                    }
                    wm.updateViewLayout(svc.centerView, lp);
                } catch (Exception ignored) {
                }
                View view = svc.centerView;
                if (view != null) {
                    view.post(new GyroAreaRefresh(svc, 18));
                }
                return n2;
            }

            case 12: {
                int progress = (int) value;
                // Popup opacity cannot drop below 50%, so the popup holding this slider stays
                // visible; progress 20 is shown and applied as 50.
                if (progress < 50) {
                    progress = 50;
                }
                valueLabel.setText(progress + "%");
                PopupListener listener = host.listener;
                if (listener == null) {
                    return n2;
                }
                OverlayService svc = ((OverlayListener) listener).service;
                SettingsStore settings = svc.settings;
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
                // Written straight to SharedPreferences under popup_opacity rather than to the
                // gyro config, and without settings.save(); apply updates memory at once and
                // writes to disk in the background.
                SharedPreferences.Editor editor =
                        settings.prefs.edit();
                editor.putInt("popup_opacity", progress);
                editor.apply();

                // Targets the popup overlay window, not the centre circle window that kind 0
                // changes.
                WindowManager.LayoutParams lp = svc.overlayParams;
                if (lp == null) {
                    return n2;
                }
                lp.alpha = (float) progress / 100f;
                try {
                    ViewManager wm = svc.windowManager;
                    if (wm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                        throw null;
                    }
                    wm.updateViewLayout(svc.overlayView, lp);
                } catch (Exception ignored) {
                }
                return n2;
            }

            case 13: {
                valueLabel.setText(String.valueOf((int) value));
                PopupListener listener = host.listener;
                if (listener == null) {
                    return n2;
                }
                OverlayService svc = ((OverlayListener) listener).service;
                SettingsStore settings = svc.settings;
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
                GyroConfig config = settings.currentLayout().gyroConfig;
                if (config != null) {
                    // Kind 13 sets the shared sensitivity, while kind 1 and the default branch set
                    // the per-axis values.
                    config.sensitivity = (int) value;
                    settings.save();
                }
                return n2;
            }

            default: {
                // Every kind not matched above, including negatives and values above 13, ends here
                // and sets sensitivityX.
                valueLabel.setText(String.valueOf((int) value));
                PopupListener listener = host.listener;
                if (listener == null) {
                    return n2;
                }
                OverlayService svc = ((OverlayListener) listener).service;
                SettingsStore settings = svc.settings;
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
                GyroConfig config = settings.currentLayout().gyroConfig;
                if (config != null) {
                    config.sensitivityX = (int) value;
                    settings.save();
                }
                return n2;
            }
        }
    }
}
