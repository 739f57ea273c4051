package app.overlay.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.garsadex.app.GyroConfig;
import com.garsadex.app.OverlayListener;
import com.garsadex.app.OverlayService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The auto-reactivate checkbox: shows or hides the click threshold and finger-to-gyro gap rows with
 * it and stores the flag in the current gyro config.
 */
public final class AutoReactivateToggleListener implements Function1<Boolean, Unit> {
    public final PopupView panel;
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;

    public AutoReactivateToggleListener(PopupView panel, LinearLayout firstRow, LinearLayout secondRow) {
        this.panel = panel;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
    }

    @Override
    public Unit invoke(Boolean checked) {
        int visibility = checked ? View.VISIBLE : View.GONE;
        firstRow.setVisibility(visibility);
        secondRow.setVisibility(visibility);
        if (panel.listener != null) {
            OverlayService service = ((OverlayListener) panel.listener).service;
            GyroConfig config = service.settings.currentLayout().gyroConfig;
            if (config != null) {
                config.autoReactivateDelay = checked;
                service.settings.save();
            }
        }
        return Unit.INSTANCE;
    }
}
