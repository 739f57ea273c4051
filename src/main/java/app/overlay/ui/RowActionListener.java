package app.overlay.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsadex.app.OverlayListener;

/**
 * Click handler for a tab in a three-option row. It highlights the chosen tab and sends the choice
 * for the item at index to the panel's listener.
 */
public final class RowActionListener implements View.OnClickListener {
    // Selects which tab group and option this listener applies
    public final int kind;
    public final PopupView panel;
    public final int index;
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

    /**
     * The tab highlight always changes first. The listener call happens only if a listener is set,
     * so without one the row changes only visually.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Kinds 0–2 pick mirror shape 0, 1 or 2.
                PopupView.applySenderShapeSelection(this.labelA, this.labelB, this.labelC, this.groupA, this.groupB, this.groupC, 0);
                PopupListener bubbleOwner3 = this.panel.listener;
                if (bubbleOwner3 != null) {
                    ((OverlayListener) bubbleOwner3).updateMirrorShape(this.index, 0);
                    return;
                }
                return;
            case 1:
                PopupView.applySenderShapeSelection(this.labelA, this.labelB, this.labelC, this.groupA, this.groupB, this.groupC, 1);
                PopupListener bubbleOwner4 = this.panel.listener;
                if (bubbleOwner4 != null) {
                    ((OverlayListener) bubbleOwner4).updateMirrorShape(this.index, 1);
                    return;
                }
                return;
            case 2:
                PopupView.applySenderShapeSelection(this.labelA, this.labelB, this.labelC, this.groupA, this.groupB, this.groupC, 2);
                PopupListener bubbleOwner5 = this.panel.listener;
                if (bubbleOwner5 != null) {
                    ((OverlayListener) bubbleOwner5).updateMirrorShape(this.index, 2);
                    return;
                }
                return;
            // Kinds 3–5 pick window shape 0, 1 or 2 in the same order.
            case 3:
                PopupView.applyReceiverShapeSelection(this.labelA, this.labelB, this.labelC, this.groupA, this.groupB, this.groupC, 0);
                PopupListener bubbleOwner6 = this.panel.listener;
                if (bubbleOwner6 != null) {
                    ((OverlayListener) bubbleOwner6).updateWindowShape(this.index, 0);
                    return;
                }
                return;
            case 4:
                PopupView.applyReceiverShapeSelection(this.labelA, this.labelB, this.labelC, this.groupA, this.groupB, this.groupC, 1);
                PopupListener bubbleOwner7 = this.panel.listener;
                if (bubbleOwner7 != null) {
                    ((OverlayListener) bubbleOwner7).updateWindowShape(this.index, 1);
                    return;
                }
                return;
            case 5:
                PopupView.applyReceiverShapeSelection(this.labelA, this.labelB, this.labelC, this.groupA, this.groupB, this.groupC, 2);
                PopupListener bubbleOwner8 = this.panel.listener;
                if (bubbleOwner8 != null) {
                    ((OverlayListener) bubbleOwner8).updateWindowShape(this.index, 2);
                    return;
                }
                return;
            // Kinds 6 and 7 pick window mode 1 and 2.
            case 6:
                PopupView.applyBubbleShapeSelection(this.labelA, this.labelB, this.labelC, this.groupA, this.groupB, this.groupC, 1);
                PopupListener bubbleOwner9 = this.panel.listener;
                if (bubbleOwner9 != null) {
                    ((OverlayListener) bubbleOwner9).updateWindowMode(this.index, 1);
                    return;
                }
                return;
            case 7:
                PopupView.applyBubbleShapeSelection(this.labelA, this.labelB, this.labelC, this.groupA, this.groupB, this.groupC, 2);
                PopupListener bubbleOwner10 = this.panel.listener;
                if (bubbleOwner10 != null) {
                    ((OverlayListener) bubbleOwner10).updateWindowMode(this.index, 2);
                    return;
                }
                return;
            // Mode 0 is reached through default, so any kind above 7 also selects mode 0.
            default:
                PopupView.applyBubbleShapeSelection(this.labelA, this.labelB, this.labelC, this.groupA, this.groupB, this.groupC, 0);
                PopupListener bubbleOwner11 = this.panel.listener;
                if (bubbleOwner11 != null) {
                    ((OverlayListener) bubbleOwner11).updateWindowMode(this.index, 0);
                    return;
                }
                return;
        }
    }
}
