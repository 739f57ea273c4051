package app.overlay.ui;

import com.garsadex.app.ClickTransferConfig;
import com.garsadex.app.InputTransferConfig;
import com.garsadex.app.OverlayListener;
import com.garsadex.app.OverlayService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import storage.SettingsStore;

/**
 * Kotlin callback from a settings control for one transfer. mode 0 sets randomLocation on a click
 * transfer, mode 1 sets a click transfer's number colour, and any other value sets an input
 * transfer's letter colour. index is the transfer id.
 */
public final class SettingUpdateHandler implements Function1 {
    public final int index;
    public final int mode;
    public final PopupView panel;

    @Override
    public final Object invoke(Object value) {
        switch (this.mode) {
            case 0:
                // The argument must be a Boolean here and an Integer in the other modes, or the
                // cast throws.
                boolean randomLocation = ((Boolean) value).booleanValue();
                PopupListener listener = this.panel.listener;
                if (listener != null) {
                    OverlayService overlayService = ((OverlayListener) listener).service;
                    SettingsStore settingsStore = overlayService.settings;
                    if (settingsStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }
                    // An unknown id finds nothing, so nothing is saved and no view is touched.
                    ClickTransferConfig clickTransfer = settingsStore.findClickTransfer(this.index);
                    if (clickTransfer != null) {
                        clickTransfer.randomLocation = randomLocation;
                        SettingsStore settingsStore2 = overlayService.settings;
                        if (settingsStore2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("settings");
                            throw null;
                        }
                        settingsStore2.save();
                    }
                }
                // The Kotlin caller expects Unit.
                return Unit.INSTANCE;
            case 1:
                int numberColor = ((Integer) value).intValue();
                PopupListener listener2 = this.panel.listener;
                if (listener2 != null) {
                    OverlayService overlayService2 = ((OverlayListener) listener2).service;
                    SettingsStore settingsStore3 = overlayService2.settings;
                    if (settingsStore3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }
                    int id = this.index;
                    ClickTransferConfig clickTransfer = settingsStore3.findClickTransfer(id);
                    if (clickTransfer != null) {
                        clickTransfer.numberColor = numberColor;
                        SettingsStore settingsStore4 = overlayService2.settings;
                        if (settingsStore4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("settings");
                            throw null;
                        }
                        // The setting is saved before the views are updated. The views change only
                        // if they currently exist.
                        settingsStore4.save();
                        // The same id keys the config and both dot-view maps.
                        NumberedTargetView senderDot = (NumberedTargetView) overlayService2.senderDotViews.get(id);
                        if (senderDot != null) {
                            senderDot.setNumberColor(numberColor);
                        }
                        NumberedTargetView receiverDot = (NumberedTargetView) overlayService2.receiverDotViews.get(id);
                        if (receiverDot != null) {
                            receiverDot.setNumberColor(numberColor);
                        }
                    }
                }
                return Unit.INSTANCE;
            // Reached for mode 2 and any other value not handled above.
            default:
                int letterColor = ((Integer) value).intValue();
                PopupListener listener3 = this.panel.listener;
                if (listener3 != null) {
                    OverlayService overlayService3 = ((OverlayListener) listener3).service;
                    SettingsStore settingsStore5 = overlayService3.settings;
                    if (settingsStore5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }
                    int id = this.index;
                    InputTransferConfig inputTransfer = settingsStore5.findInputTransfer(id);
                    if (inputTransfer != null) {
                        inputTransfer.letterColor = letterColor;
                        SettingsStore settingsStore6 = overlayService3.settings;
                        if (settingsStore6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("settings");
                            throw null;
                        }
                        settingsStore6.save();
                        BubbleView senderBubble = (BubbleView) overlayService3.senderViews.get(id);
                        if (senderBubble != null) {
                            senderBubble.setLetterColor(letterColor);
                        }
                        BubbleView receiverBubble = (BubbleView) overlayService3.receiverViews.get(id);
                        if (receiverBubble != null) {
                            receiverBubble.setLetterColor(letterColor);
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * The argument order (panel, index, mode) differs from the field order, so callers must pass
     * the id before the mode.
     */
    public SettingUpdateHandler(PopupView panel, int index, int mode) {
        this.mode = mode;
        this.panel = panel;
        this.index = index;
    }
}
