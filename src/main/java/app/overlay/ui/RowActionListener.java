/*
 * Handles a tap on one of three shape options for a transfer window. Each click first calls a
 * static PopupView helper to mark the chosen option among labelA–C and groupA–C. Then, if the
 * panel has a listener, it forwards the transfer index and a shape code to the OverlayListener.
 * kind 0–2 use the sender helper and updateMirrorShape with codes 0, 1 and 2. kind 3–5 use the
 * receiver helper and updateWindowShape with codes 0, 1 and 2. kind 6 and 7 send codes 1 and 2
 * through the bubble helper and updateWindowMode, and every other kind sends code 0 that way.
 */
package app.overlay.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsadex.app.OverlayListener;

public final class RowActionListener implements View.OnClickListener {
    // Selects which tab group and option this listener applies
    public final int kind;
    public final PopupView panel;
    /**
     * Transfer id forwarded unchanged to the OverlayListener update calls.
     */
    public final int index;
    /**
     * The three labels and three groups are handed as-is to the PopupView selection helpers, which
     * receive the chosen code as their last argument.
     */
    public final TextView labelA;
    public final TextView labelB;
    public final TextView labelC;
    public final LinearLayout groupA;
    public final LinearLayout groupB;
    public final LinearLayout groupC;

    public RowActionListener(PopupView panel, int index, TextView labelA, TextView labelB, TextView labelC, LinearLayout groupA, LinearLayout groupB, LinearLayout groupC, int kind) {
        this.kind = kind;
        this.panel = panel;
        this.index = index;
        this.labelA = labelA;
        this.labelB = labelB;
        this.labelC = labelC;
        this.groupA = groupA;
        this.groupB = groupB;
        this.groupC = groupC;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The selection UI is updated before the listener check, so the panel shows the
                // choice even when no listener is attached.
                PopupView.applySenderShapeSelection(this.labelA, this.labelB, this.labelC, this.groupA, this.groupB, this.groupC, 0);
                PopupListener senderSquareListener = this.panel.listener;
                if (senderSquareListener != null) {
                    ((OverlayListener) senderSquareListener).updateMirrorShape(this.index, 0);
                    return;
                }
                return;
            case 1:
                PopupView.applySenderShapeSelection(this.labelA, this.labelB, this.labelC, this.groupA, this.groupB, this.groupC, 1);
                PopupListener senderCircleListener = this.panel.listener;
                if (senderCircleListener != null) {
                    ((OverlayListener) senderCircleListener).updateMirrorShape(this.index, 1);
                    return;
                }
                return;
            case 2:
                PopupView.applySenderShapeSelection(this.labelA, this.labelB, this.labelC, this.groupA, this.groupB, this.groupC, 2);
                PopupListener senderRectangleListener = this.panel.listener;
                if (senderRectangleListener != null) {
                    ((OverlayListener) senderRectangleListener).updateMirrorShape(this.index, 2);
                    return;
                }
                return;
            case 3:
                // Cases 3–5 reuse codes 0–2 but go through the receiver helper and
                // updateWindowShape.
                PopupView.applyReceiverShapeSelection(this.labelA, this.labelB, this.labelC, this.groupA, this.groupB, this.groupC, 0);
                PopupListener receiverSquareListener = this.panel.listener;
                if (receiverSquareListener != null) {
                    ((OverlayListener) receiverSquareListener).updateWindowShape(this.index, 0);
                    return;
                }
                return;
            case 4:
                PopupView.applyReceiverShapeSelection(this.labelA, this.labelB, this.labelC, this.groupA, this.groupB, this.groupC, 1);
                PopupListener receiverCircleListener = this.panel.listener;
                if (receiverCircleListener != null) {
                    ((OverlayListener) receiverCircleListener).updateWindowShape(this.index, 1);
                    return;
                }
                return;
            case 5:
                PopupView.applyReceiverShapeSelection(this.labelA, this.labelB, this.labelC, this.groupA, this.groupB, this.groupC, 2);
                PopupListener receiverRectangleListener = this.panel.listener;
                if (receiverRectangleListener != null) {
                    ((OverlayListener) receiverRectangleListener).updateWindowShape(this.index, 2);
                    return;
                }
                return;
            // Input cases are offset: kind 6 sends code 1 and kind 7 sends code 2, while code 0 is
            // reached only through the default branch.
            case 6:
                PopupView.applyBubbleShapeSelection(this.labelA, this.labelB, this.labelC, this.groupA, this.groupB, this.groupC, 1);
                PopupListener inputCircleListener = this.panel.listener;
                if (inputCircleListener != null) {
                    ((OverlayListener) inputCircleListener).updateWindowMode(this.index, 1);
                    return;
                }
                return;
            case 7:
                PopupView.applyBubbleShapeSelection(this.labelA, this.labelB, this.labelC, this.groupA, this.groupB, this.groupC, 2);
                PopupListener inputRectangleListener = this.panel.listener;
                if (inputRectangleListener != null) {
                    ((OverlayListener) inputRectangleListener).updateWindowMode(this.index, 2);
                    return;
                }
                return;
            // Every kind above 7, and any negative kind, selects code 0 here.
            default:
                PopupView.applyBubbleShapeSelection(this.labelA, this.labelB, this.labelC, this.groupA, this.groupB, this.groupC, 0);
                PopupListener inputSquareListener = this.panel.listener;
                if (inputSquareListener != null) {
                    ((OverlayListener) inputSquareListener).updateWindowMode(this.index, 0);
                    return;
                }
                return;
        }
    }
}
