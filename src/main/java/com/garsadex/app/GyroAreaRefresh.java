package com.garsadex.app;

import android.widget.SeekBar;

import app.overlay.ui.PopupView;

/**
 * Posted after an overlay window moved or was resized. Kind 17 follows a move of the gyro circle,
 * 18, 19 and 20 a change of its height, size and width (the slider's value is stored in the gyro
 * config here, since the slider only resizes the window), and 25 a bubble drag. Each refreshes the
 * gyro circle's cached position and sends the new geometry on.
 */
public final class GyroAreaRefresh implements Runnable {
    public final OverlayService service;
    public final int kind;

    public GyroAreaRefresh(OverlayService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void run() {
        GyroConfig config = service.settings.currentLayout().gyroConfig;
        PopupView popup = service.overlayView;
        if (config != null && popup != null && kind >= 18 && kind <= 20) {
            SeekBar bar = kind == 18 ? popup.areaSizeYBar : kind == 19 ? popup.areaSizeBar : popup.areaSizeXBar;
            if (bar != null) {
                float size = bar.getProgress() / 100f;
                if (kind == 18) {
                    config.areaSizeY = size;
                } else if (kind == 19) {
                    config.areaSize = size;
                } else {
                    config.areaSizeX = size;
                }
                service.settings.save();
            }
        }
        if (service.centerView != null) {
            service.centerView.cacheLocationOnScreen();
        }
        service.onOverlayPositionSaved();
    }
}
