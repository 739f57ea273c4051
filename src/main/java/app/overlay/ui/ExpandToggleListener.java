package app.overlay.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Set;

/**
 * Click handler for a collapsible section header. Membership of index in one of the panel's sets
 * records whether the section is open.
 */
public final class ExpandToggleListener implements View.OnClickListener {
    // Selects which set of expanded ids this listener toggles
    public final int kind;
    public final PopupView panel;
    public final int index;
    public final TextView header;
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
                // The set, not the body's current visibility, decides the direction of the toggle.
                boolean contains = this.panel.expandedClickTransfers.contains(this.index);
                Set set = this.panel.expandedClickTransfers;
                int i = this.index;
                TextView textView = this.header;
                LinearLayout linearLayout = this.body;
                if (contains) {
                    // Set has only remove(Object), so index is boxed and removed by value, not by
                    // position.
                    set.remove(i);
                    // ▶ marks a collapsed section and ▼ an expanded one.
                    textView.setText("▶");
                    linearLayout.setVisibility(View.GONE);
                    return;
                } else {
                    set.add(i);
                    textView.setText("▼");
                    linearLayout.setVisibility(View.VISIBLE);
                    return;
                }
            default:
                boolean contains2 = this.panel.expandedInputTransfers.contains(this.index);
                Set set2 = this.panel.expandedInputTransfers;
                int i2 = this.index;
                TextView textView2 = this.header;
                LinearLayout linearLayout2 = this.body;
                if (contains2) {
                    set2.remove(i2);
                    textView2.setText("▶");
                    linearLayout2.setVisibility(View.GONE);
                    return;
                } else {
                    set2.add(i2);
                    textView2.setText("▼");
                    linearLayout2.setVisibility(View.VISIBLE);
                    return;
                }
        }
    }
}
