/*
 * Keeps a pair of min/max seek bars consistent and saves the result; the pair covers either a
 * click transfer's tap duration or its tap interval. invoke receives the new progress of ownBar
 * and clamps it against otherBar's current value. If the value was clamped, it is written back to
 * ownBar. The value is then shown in valueText with an "ms" suffix. If the panel has a listener,
 * the value is stored in the ClickTransferConfig found by index in the overlay service's
 * SettingsStore, and the settings are saved.
 */
package app.overlay.ui;

import android.widget.SeekBar;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.garsadex.app.ClickTransferConfig;
import com.garsadex.app.OverlayListener;
import com.garsadex.app.OverlayService;

import storage.SettingsStore;

/**
 * Function1 is implemented raw, so invoke takes Object and must return Unit.INSTANCE to satisfy
 * the Kotlin function signature.
 */
public final class DelayProgressHandler implements Function1 {
    // Selects which min/max timing value this handler updates
    public final int kind;
    /**
     * Bar holding the opposite bound; its current progress is the limit this handler's value is
     * clamped against.
     */
    public final SeekBar otherBar;
    /**
     * Bar whose change this handler receives; it is set back to the clamped value when the new
     * progress crosses otherBar.
     */
    public final SeekBar ownBar;
    public final TextView valueText;
    public final PopupView panel;
    /**
     * Click transfer id passed to findClickTransfer to pick the config that is updated.
     */
    public final int index;

    public DelayProgressHandler(SeekBar otherBar, SeekBar ownBar, TextView valueText, PopupView panel, int index, int kind) {
        this.kind = kind;
        this.otherBar = otherBar;
        this.ownBar = ownBar;
        this.valueText = valueText;
        this.panel = panel;
        this.index = index;
    }

    @Override
    public final Object invoke(Object value) {
        // value is unboxed, so a null would throw NullPointerException.
        int progress = (Integer) value;
        switch (this.kind) {
            case 0:
                // A minimum may not exceed the other bar's value
                int durationMin = this.otherBar.getProgress();
                // Example: progress 300 with otherBar at 200 leaves durationMin at 200; progress
                // 150 with otherBar at 200 keeps 150.
                if (progress <= durationMin) {
                    durationMin = progress;
                }
                // Only a clamped value is pushed back to ownBar, so an in-range move leaves the
                // bar where the user put it.
                if (durationMin != progress) {
                    this.ownBar.setProgress(durationMin);
                }
                this.valueText.setText(durationMin + "ms");
                // Without a listener the bar and the text still update, but nothing is stored or
                // saved.
                PopupListener durationMinListener = this.panel.listener;
                if (durationMinListener != null) {
                    // The cast requires the panel's listener to be an OverlayListener; any other
                    // PopupListener implementation throws ClassCastException here.
                    OverlayService overlayService = ((OverlayListener) durationMinListener).service;
                    SettingsStore settings = overlayService.settings;
                    ClickTransferConfig clickTransfer = settings.findClickTransfer(this.index);
                    // An index with no matching config is skipped without saving; both paths
                    // return Unit.INSTANCE.
                    if (clickTransfer != null) {
                        clickTransfer.tapDurationMin = durationMin;
                        overlayService.settings.save();
                        return Unit.INSTANCE;
                    }
                }
                return Unit.INSTANCE;
            case 1:
                // A maximum may not fall below the other bar's value
                int durationMax = this.otherBar.getProgress();
                // Example: progress 100 with otherBar at 250 yields 250 and moves ownBar up to
                // 250.
                if (progress >= durationMax) {
                    durationMax = progress;
                }
                if (durationMax != progress) {
                    this.ownBar.setProgress(durationMax);
                }
                this.valueText.setText(durationMax + "ms");
                PopupListener durationMaxListener = this.panel.listener;
                if (durationMaxListener != null) {
                    OverlayService overlayService = ((OverlayListener) durationMaxListener).service;
                    SettingsStore settings = overlayService.settings;
                    ClickTransferConfig clickTransfer = settings.findClickTransfer(this.index);
                    if (clickTransfer != null) {
                        clickTransfer.tapDurationMax = durationMax;
                        overlayService.settings.save();
                        return Unit.INSTANCE;
                    }
                }
                return Unit.INSTANCE;
            case 2:
                // Same clamping as case 0, applied to the tap interval minimum.
                int intervalMin = this.otherBar.getProgress();
                if (progress <= intervalMin) {
                    intervalMin = progress;
                }
                if (intervalMin != progress) {
                    this.ownBar.setProgress(intervalMin);
                }
                this.valueText.setText(intervalMin + "ms");
                PopupListener intervalMinListener = this.panel.listener;
                if (intervalMinListener != null) {
                    OverlayService overlayService = ((OverlayListener) intervalMinListener).service;
                    SettingsStore settings = overlayService.settings;
                    ClickTransferConfig clickTransfer = settings.findClickTransfer(this.index);
                    if (clickTransfer != null) {
                        clickTransfer.tapIntervalMin = intervalMin;
                        overlayService.settings.save();
                        return Unit.INSTANCE;
                    }
                }
                return Unit.INSTANCE;
            // Any kind other than 0, 1 or 2 lands here and updates the tap interval maximum with
            // the same clamping as case 1.
            default:
                int intervalMax = this.otherBar.getProgress();
                if (progress >= intervalMax) {
                    intervalMax = progress;
                }
                if (intervalMax != progress) {
                    this.ownBar.setProgress(intervalMax);
                }
                this.valueText.setText(intervalMax + "ms");
                PopupListener intervalMaxListener = this.panel.listener;
                if (intervalMaxListener != null) {
                    OverlayService overlayService = ((OverlayListener) intervalMaxListener).service;
                    SettingsStore settings = overlayService.settings;
                    ClickTransferConfig clickTransfer = settings.findClickTransfer(this.index);
                    if (clickTransfer != null) {
                        clickTransfer.tapIntervalMax = intervalMax;
                        overlayService.settings.save();
                        return Unit.INSTANCE;
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
