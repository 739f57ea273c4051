/*
 * Static helpers with no state. Each one returns or appends a value built from its arguments
 * alone.
 */
package com.explorestack.protobuf;

/** Small helpers shared by several classes: hash steps, string building, arithmetic and task-type names. */
public final class SharedHelpers {

    private SharedHelpers() {
    }

    /**
     * Example: hash 1, value 0f and multiplier 31 give (1 + 0) * 31 = 31, since Float.hashCode(0f)
     * is 0.
     */
    public static int hashStep(float value, int hash, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    /**
     * Example: 3, "x", 4 and ")" append "3x4)".
     */
    public static void appendPair(StringBuilder builder, int first, String separator, int second, String tail) {
        builder.append(first).append(separator).append(second).append(tail);
    }

    /**
     * Scales the span by amount and adds offset. End 10, start 2, amount 0.5 and offset 2 give 8 *
     * 0.5 + 2 = 6.
     */
    public static float interpolate(float end, float start, float amount, float offset) {
        return (end - start) * amount + offset;
    }

    /**
     * The prefix comes first: 5 with "n=" gives "n=5".
     */
    public static String prefixInt(int value, String prefix) {
        return prefix + value;
    }

    public static String concat(String prefix, String value) {
        return prefix + value;
    }

    /**
     * Name of a rendering phase task type for log lines (the numbers RenderingCacheParams gives
     * the task names); an unknown number gives "Unknown(n)".
     */
    public static String taskTypeName(int taskType) {
        // Only the numbers 1 to 20 have names. 0, 21 or any negative number gives Unknown with
        // that number, such as "Unknown(0)".
        switch (taskType) {
            case 1: return "Track";
            case 2: return "Open";
            case 3: return "NotifyOpen";
            case 4: return "Skip";
            case 5: return "Close";
            case 6: return "Mute";
            case 7: return "Unmute";
            case 8: return "Repeat";
            case 9: return "Show";
            case 10: return "Hide";
            case 11: return "Progress";
            case 12: return "Schedule";
            case 13: return "Start";
            case 14: return "LockVisibility";
            case 15: return "UnlockVisibility";
            case 16: return "SimulateClick";
            case 17: return "PrivacySheet";
            case 18: return "ToggleStateGroups";
            case 19: return "Expand";
            case 20: return "Collapse";
            default: return "Unknown(" + taskType + ")";
        }
    }

    /** The same task-type name as taskTypeName(int); the missing-parameter log uses this one. */
    public static String taskName(int taskType) {
        return taskTypeName(taskType);
    }

    /** A cast whose result the caller discards (SignInClientBuilder.buildClient): nothing to keep. */
    public static void discard(Object value) {
    }

    public static android.widget.LinearLayout sliderRow(app.overlay.ui.PopupView popup, int hintRes, String label,
            android.widget.SeekBar seekBar, android.widget.TextView value) {
        // Resolves the hint resource to a string before calling createSliderRow. createSliderRow
        // takes its arguments in a different order from this method.
        return popup.createSliderRow(label, seekBar, value, popup.getContext().getString(hintRes));
    }
}
