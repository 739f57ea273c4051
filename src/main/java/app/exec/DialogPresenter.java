package app.exec;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/** Shrinker outline helpers shared by several classes: ranges and clamping. */
public final class DialogPresenter {

    private DialogPresenter() {
    }

    public static IntRange range(int start, int endExclusive) {
        return RangesKt.until(start, endExclusive);
    }

    public static float clamp(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }

    /** Shows the dialog an ad asked for, with an OK button that closes it. */
    public static void show(android.content.Context context, creative.DialogOptions options) {
        new android.app.AlertDialog.Builder(context)
                .setTitle(options.title)
                .setMessage(options.message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** A file that exists, can be read and is not empty. */
    public static boolean isValidFile(java.io.File file) {
        return file != null && file.isFile() && file.canRead() && file.length() > 0;
    }
}
