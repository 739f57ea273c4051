/*
 * Turns a toggle or colour pick into a change on the current layout's gyro configuration. Each
 * call reads the host popup's listener at that moment, reaches the overlay service through it,
 * sets one field of settings.currentLayout().gyroConfig and saves the store. The kind value fixed
 * at construction picks the field. Kinds 0 to 4 expect a Boolean; any other kind expects an
 * Integer colour, which is also pushed to the centre circle view. Every path returns
 * Unit.INSTANCE, so callers get no result.
 */
package app.overlay.ui;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.garsadex.app.GyroConfig;
import com.garsadex.app.OverlayListener;
import com.garsadex.app.OverlayService;
import storage.SettingsStore;

// Applies a switch or color change to the setting selected by kind.
public final class SettingChangeListener implements Function1 {

    /**
     * Popup whose listener field is read on every invoke rather than cached, so a listener
     * attached or cleared later takes effect on the next change.
     */
    public final PopupView host;
    /**
     * Selects the target: 0 subtractThresholdX, 1 subtractThresholdY, 2 inverseX, 3 inverseY, 4
     * showGyroValues, and any other value circleColor.
     */
    public final int kind;

    public SettingChangeListener(int kind, PopupView host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object value) {
        Unit n2 = Unit.INSTANCE;
        switch (kind) {

            case 0: {
                // Unboxing throws ClassCastException for a non-Boolean value and
                // NullPointerException for null, before anything is changed.
                boolean enabled = (Boolean) value;
                PopupListener listener = host.listener;
                // With no listener the popup has no route to the service, so the change is dropped
                // without saving.
                if (listener == null) {
                    return n2;
                }
                // The cast requires the listener to be an OverlayListener; any other PopupListener
                // implementation fails here with ClassCastException.
                OverlayService svc = ((OverlayListener) listener).service;
                SettingsStore settings = svc.settings;
                // Reading settings before the service has set it throws
                // UninitializedPropertyAccessException naming the property, so the throw after
                // that call is never reached.
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
                GyroConfig config = settings.currentLayout().gyroConfig;
                // A layout without a gyro config skips both the write and the save, so nothing is
                // persisted.
                if (config != null) {
                    config.subtractThresholdX = enabled;
                    settings.save();
                }
                return n2;
            }

            case 1: {
                boolean enabled = (Boolean) value;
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
                    config.subtractThresholdY = enabled;
                    settings.save();
                }
                return n2;
            }

            case 2: {
                boolean enabled = (Boolean) value;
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
                    config.inverseX = enabled;
                    settings.save();
                }
                return n2;
            }

            case 3: {
                boolean enabled = (Boolean) value;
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
                    config.inverseY = enabled;
                    settings.save();
                }
                return n2;
            }

            case 4: {
                boolean enabled = (Boolean) value;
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
                    config.showGyroValues = enabled;
                    settings.save();
                }
                return n2;
            }

            default: {
                // Any kind outside 0 to 4 lands here and needs an Integer colour; a Boolean value
                // would fail this cast.
                int colorVal = (int) value;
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
                    config.circleColor = colorVal;
                    settings.save();
                }
                // The circle is recoloured even when the config is null and nothing was saved, so
                // the screen can show a colour that is not stored.
                CenterCircleView circleView = svc.centerView;
                if (circleView != null) {
                    circleView.setCircleColor(colorVal);
                }
                return n2;
            }
        }
    }
}
