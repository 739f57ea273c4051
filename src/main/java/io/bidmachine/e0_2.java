package io.bidmachine;

import androidx.core.util.Preconditions;

import kotlin.coroutines.CoroutineContext;

/** Shrinker outline helpers shared by several classes: context sums, hash steps, argument checks. */
public final class e0_2 {

    private e0_2() {
    }

    public static CoroutineContext G(CoroutineContext first, CoroutineContext second) {
        return first.plus(second);
    }

    public static int P(float value) {
        return kotlin.math.MathKt.roundToInt(value);
    }

    public static int b(int hash, String value) {
        return (hash + value.hashCode()) * 31;
    }

    public static void o(String message, boolean condition) {
        Preconditions.checkArgument(condition, message);
    }

    public static int p(int value) {
        return Preconditions.checkArgumentNonnegative(value);
    }

    public static <T> T q(T reference, String message) {
        return Preconditions.checkNotNull(reference, message);
    }

    /** Segment rule check: the value is less than the rule's operand. */
    public static boolean m(com.appodeal.ads.segments.SegmentRule rule, Object value) {
        return compareWithOperand(rule, value) < 0;
    }

    /** Segment rule check: the value equals the rule's operand (numbers by value). */
    public static boolean j(com.appodeal.ads.segments.SegmentRule rule, Object value) {
        if (value instanceof Number && rule.operand instanceof Number) {
            return compareWithOperand(rule, value) == 0;
        }
        return value != null && value.equals(rule.operand);
    }

    /** Segment rule check: the value is greater than the rule's operand. */
    public static boolean w(com.appodeal.ads.segments.SegmentRule rule, Object value) {
        return compareWithOperand(rule, value) > 0;
    }

    private static int compareWithOperand(com.appodeal.ads.segments.SegmentRule rule, Object value) {
        if (value instanceof Number && rule.operand instanceof Number) {
            return Double.compare(((Number) value).doubleValue(), ((Number) rule.operand).doubleValue());
        }
        return ((Comparable) value).compareTo(rule.operand);
    }
}
