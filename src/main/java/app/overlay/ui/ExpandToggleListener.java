/*
 * Toggles a collapsible section of the popup panel when its header is clicked, and records which
 * entries are open. Each click checks whether index is in one of the panel's expanded-id sets. If
 * it is, the id is removed, the header shows "▶" and body becomes GONE; otherwise the id is added,
 * the header shows "▼" and body becomes VISIBLE. kind 0 uses expandedClickTransfers and every
 * other kind uses expandedInputTransfers. The set and the views change together, so after each
 * click the set's membership matches the arrow shown.
 */
package app.overlay.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Set;

public final class ExpandToggleListener implements View.OnClickListener {
    // Selects which set of expanded ids this listener toggles
    public final int kind;
    public final PopupView panel;
    public final int index;
    public final TextView header;
    /**
     * Section content; GONE removes it from the layout entirely rather than leaving empty space.
     */
    public final LinearLayout body;

    public ExpandToggleListener(PopupView panel, int index, TextView header, LinearLayout body, int kind) {
        this.kind = kind;
        this.panel = panel;
        this.index = index;
        this.header = header;
        this.body = body;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // index is autoboxed to Integer for the raw Set, so the set must hold Integer ids
                // for contains, add and remove to match.
                boolean clickExpanded = this.panel.expandedClickTransfers.contains(this.index);
                Set expandedClicks = this.panel.expandedClickTransfers;
                int clickIndex = this.index;
                TextView clickHeader = this.header;
                LinearLayout clickBody = this.body;
                if (clickExpanded) {
                    expandedClicks.remove(clickIndex);
                    clickHeader.setText("▶");
                    clickBody.setVisibility(View.GONE);
                    return;
                } else {
                    expandedClicks.add(clickIndex);
                    clickHeader.setText("▼");
                    clickBody.setVisibility(View.VISIBLE);
                    return;
                }
            // Any kind other than 0 toggles input transfer sections in the same way.
            default:
                boolean inputExpanded = this.panel.expandedInputTransfers.contains(this.index);
                Set expandedInputs = this.panel.expandedInputTransfers;
                int inputIndex = this.index;
                TextView inputHeader = this.header;
                LinearLayout inputBody = this.body;
                if (inputExpanded) {
                    expandedInputs.remove(inputIndex);
                    inputHeader.setText("▶");
                    inputBody.setVisibility(View.GONE);
                    return;
                } else {
                    expandedInputs.add(inputIndex);
                    inputHeader.setText("▼");
                    inputBody.setVisibility(View.VISIBLE);
                    return;
                }
        }
    }
}
