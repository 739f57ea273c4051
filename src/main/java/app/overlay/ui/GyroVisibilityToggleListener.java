package app.overlay.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;
import com.garsadex.app.GyroConfig;
import com.garsadex.app.OverlayListener;
import com.garsadex.app.OverlayService;
import storage.SettingsStore;

// Switches between layout sections and stores the toggle state selected by mode.
public final class GyroVisibilityToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final LinearLayout hideWhenChecked;
    public final LinearLayout showWhenChecked;
    public final LinearLayout showWhenUnchecked;
    public final PopupView host;
    public final int mode;

    public GyroVisibilityToggleListener(LinearLayout hideWhenChecked, LinearLayout showWhenChecked,
                             LinearLayout showWhenUnchecked, PopupView host, int mode) {
        this.mode               = mode;
        this.hideWhenChecked    = hideWhenChecked;
        this.showWhenChecked    = showWhenChecked;
        this.showWhenUnchecked  = showWhenUnchecked;
        this.host = host;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean enabled) {
        // Mode 0 stores useSeparateXY. Any other mode stores useSeparateThreshold.
        switch (mode) {

            case 0: {
                Intrinsics.checkNotNullParameter(buttonView, "<unused var>");
                // When checked, hideWhenChecked is gone and both other sections are visible. When
                // unchecked it is the reverse, so showWhenUnchecked follows the checked state just
                // like showWhenChecked.
                hideWhenChecked.setVisibility(enabled ? View.GONE : View.VISIBLE);
                showWhenChecked.setVisibility(enabled ? View.VISIBLE : View.GONE);
                showWhenUnchecked.setVisibility(enabled ? View.VISIBLE : View.GONE);

                PopupListener listener = host.listener;
                if (listener == null) return;
                OverlayService svc = ((OverlayListener) listener).service;
                SettingsStore settings = svc.settings;
                // A missing settings store ends the callback with an exception rather than a quiet
                // return.
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
                GyroConfig config = settings.currentLayout().gyroConfig;
                if (config != null) {
                    config.useSeparateXY = enabled;
                    settings.save();
                }
                return;
            }

            default: {
                Intrinsics.checkNotNullParameter(buttonView, "<unused var>");
                hideWhenChecked.setVisibility(enabled ? View.GONE : View.VISIBLE);
                showWhenChecked.setVisibility(enabled ? View.VISIBLE : View.GONE);
                showWhenUnchecked.setVisibility(enabled ? View.VISIBLE : View.GONE);

                PopupListener listener = host.listener;
                if (listener == null) return;
                OverlayService svc = ((OverlayListener) listener).service;
                SettingsStore settings = svc.settings;
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
                GyroConfig config = settings.currentLayout().gyroConfig;
                if (config != null) {
                    config.useSeparateThreshold = enabled;
                    settings.save();
                }
                return;
            }
        }
    }
}
