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
 * Progress handler for paired min/max timing bars. It keeps each value on the correct side of the
 * other bar's value, shows it in ms and stores it for the item at index.
 */
public final class DelayProgressHandler implements Function1 {
    // Selects which min/max timing value this handler updates
    public final int kind;
    public final SeekBar otherBar;
    public final SeekBar ownBar;
    public final TextView valueText;
    public final PopupView panel;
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
                if (progress <= durationMin) {
                    durationMin = progress;
                }
                // The bar is pushed back only when clamping changed the value. For example, with
                // the other bar at 300, dragging to 450 resets it to 300.
                if (durationMin != progress) {
                    this.ownBar.setProgress(durationMin);
                }
                // The label shows the clamped value, not the raw one.
                this.valueText.setText(durationMin + "ms");
                PopupListener bubbleOwner = this.panel.listener;
                if (bubbleOwner != null) {
                    OverlayService overlayService = ((OverlayListener) bubbleOwner).service;
                    SettingsStore settingsStore = overlayService.settings;
                    ClickTransferConfig clickConfig = settingsStore.findClickTransfer(this.index);
                    if (clickConfig != null) {
                        // The clamped value is the one stored, so the saved minimum never exceeds
                        // the other bar's value at this moment.
                        clickConfig.tapDurationMin = durationMin;
                        SettingsStore settingsStore2 = overlayService.settings;
                        settingsStore2.save();
                        return Unit.INSTANCE;
                    }
                }
                return Unit.INSTANCE;
            case 1:
                // A maximum may not fall below the other bar's value
                int durationMax = this.otherBar.getProgress();
                if (progress >= durationMax) {
                    durationMax = progress;
                }
                // For example, with the other bar at 200, dragging to 120 moves this bar back up
                // to 200.
                if (durationMax != progress) {
                    this.ownBar.setProgress(durationMax);
                }
                this.valueText.setText(durationMax + "ms");
                PopupListener bubbleOwner2 = this.panel.listener;
                if (bubbleOwner2 != null) {
                    OverlayService overlayService2 = ((OverlayListener) bubbleOwner2).service;
                    SettingsStore settingsStore3 = overlayService2.settings;
                    ClickTransferConfig clickConfig2 = settingsStore3.findClickTransfer(this.index);
                    if (clickConfig2 != null) {
                        clickConfig2.tapDurationMax = durationMax;
                        SettingsStore settingsStore4 = overlayService2.settings;
                        settingsStore4.save();
                        return Unit.INSTANCE;
                    }
                }
                return Unit.INSTANCE;
            case 2:
                // Same clamp as kind 0, applied to the interval minimum.
                int intervalMin = this.otherBar.getProgress();
                if (progress <= intervalMin) {
                    intervalMin = progress;
                }
                if (intervalMin != progress) {
                    this.ownBar.setProgress(intervalMin);
                }
                this.valueText.setText(intervalMin + "ms");
                PopupListener bubbleOwner3 = this.panel.listener;
                if (bubbleOwner3 != null) {
                    OverlayService overlayService3 = ((OverlayListener) bubbleOwner3).service;
                    SettingsStore settingsStore5 = overlayService3.settings;
                    ClickTransferConfig clickConfig3 = settingsStore5.findClickTransfer(this.index);
                    if (clickConfig3 != null) {
                        clickConfig3.tapIntervalMin = intervalMin;
                        SettingsStore settingsStore6 = overlayService3.settings;
                        settingsStore6.save();
                        return Unit.INSTANCE;
                    }
                }
                return Unit.INSTANCE;
            default:
                // Same clamp as kind 1, applied to the interval maximum.
                int intervalMax = this.otherBar.getProgress();
                if (progress >= intervalMax) {
                    intervalMax = progress;
                }
                if (intervalMax != progress) {
                    this.ownBar.setProgress(intervalMax);
                }
                this.valueText.setText(intervalMax + "ms");
                PopupListener bubbleOwner4 = this.panel.listener;
                if (bubbleOwner4 != null) {
                    OverlayService overlayService4 = ((OverlayListener) bubbleOwner4).service;
                    SettingsStore settingsStore7 = overlayService4.settings;
                    ClickTransferConfig clickConfig4 = settingsStore7.findClickTransfer(this.index);
                    if (clickConfig4 != null) {
                        clickConfig4.tapIntervalMax = intervalMax;
                        SettingsStore settingsStore8 = overlayService4.settings;
                        settingsStore8.save();
                        return Unit.INSTANCE;
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
