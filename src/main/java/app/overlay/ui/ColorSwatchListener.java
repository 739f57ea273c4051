package app.overlay.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/** One colour swatch of a picker row: it marks itself as the chosen one and passes its colour on. */
public final class ColorSwatchListener implements View.OnClickListener {
    public final Ref.IntRef selected;
    public final ArrayList<View> swatches;
    public final PopupView panel;
    public final int index;
    public final View swatch;
    public final Function1 callback;
    public final int color;

    public ColorSwatchListener(Ref.IntRef selected, ArrayList<View> swatches, PopupView panel, int index,
            View swatch, Function1 callback, int color) {
        this.selected = selected;
        this.swatches = swatches;
        this.panel = panel;
        this.index = index;
        this.swatch = swatch;
        this.callback = callback;
        this.color = color;
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < swatches.size(); i++) {
            GradientDrawable background = (GradientDrawable) swatches.get(i).getBackground();
            background.setStroke(panel.dp(2), i == index ? Color.parseColor("#E94560") : 0);
        }
        selected.element = index;
        callback.invoke(color);
    }
}
