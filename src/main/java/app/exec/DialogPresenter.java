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
}
