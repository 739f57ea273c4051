package app.exec;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/** Small helpers shared by several classes: ranges, clamping, the privacy dialog and a file check. */
public final class CommonHelpers {

    private CommonHelpers() {
    }

    public static IntRange range(int start, int endExclusive) {
        return RangesKt.until(start, endExclusive);
    }

    public static float clamp(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }

    /** Shows the privacy information an ad asked for, one "name: value" line a parameter. */
    public static void show(android.content.Context context, model.DialogOptions options) {
        StringBuilder message = new StringBuilder();
        for (java.util.Map.Entry<String, String> param : options.params.entrySet()) {
            message.append(param.getKey()).append(": ").append(param.getValue()).append('\n');
        }
        new android.app.AlertDialog.Builder(context)
                .setMessage(message.toString().trim())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** A file that exists, can be read and is not empty. */
    public static boolean isValidFile(java.io.File file) {
        return file != null && file.isFile() && file.canRead() && file.length() > 0;
    }
}
