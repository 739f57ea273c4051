package com.explorestack.protobuf;

/** Shrinker outline helpers: hash steps, string building and arithmetic shared by several classes. */
public final class r4_2 {

    private r4_2() {
    }

    public static int f(float value, int hash, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    public static void o(StringBuilder builder, int first, String separator, int second, String tail) {
        builder.append(first).append(separator).append(second).append(tail);
    }

    public static float e(float end, float start, float amount, float offset) {
        return (end - start) * amount + offset;
    }

    public static String i(int value, String prefix) {
        return prefix + value;
    }

    public static String p(String prefix, String value) {
        return prefix + value;
    }

    public static android.widget.LinearLayout g(app.overlay.ui.PopupView popup, int hintRes, String label,
            android.widget.SeekBar seekBar, android.widget.TextView value) {
        return popup.createSliderRow(label, seekBar, value, popup.getContext().getString(hintRes));
    }
}
