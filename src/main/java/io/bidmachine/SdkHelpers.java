/*
 * Static helpers that forward to CoroutineContext.plus, Kotlin roundToInt and androidx
 * Preconditions, plus three segment rule tests built on one comparison. Numbers are compared as
 * doubles, so Integer 5 and Long 5 count as equal; other values use their own compareTo.
 */
package io.bidmachine;

import androidx.core.util.Preconditions;

import kotlin.coroutines.CoroutineContext;

/** Small helpers shared by several classes: context sums, hash steps, argument and segment rule checks. */
public final class SdkHelpers {

    private SdkHelpers() {
    }

    public static CoroutineContext plusContext(CoroutineContext first, CoroutineContext second) {
        // Elements of second replace any element of first with the same key.
        return first.plus(second);
    }

    public static int roundToInt(float value) {
        // Ties go toward positive infinity, so 2.5 gives 3 and -2.5 gives -2; NaN throws
        // IllegalArgumentException.
        return kotlin.math.MathKt.roundToInt(value);
    }

    public static int hashStep(int hash, String value) {
        // Adds, then multiplies, wrapping on overflow; for example, hashStep(0, "a") is 97 * 31 =
        // 3007. value must be non-null.
        return (hash + value.hashCode()) * 31;
    }

    public static void checkArgument(String message, boolean condition) {
        // The argument order is the reverse of Preconditions; a false condition throws
        // IllegalArgumentException carrying the message.
        Preconditions.checkArgument(condition, message);
    }

    public static int checkArgumentNonnegative(int value) {
        return Preconditions.checkArgumentNonnegative(value);
    }

    public static <T> T checkNotNull(T reference, String message) {
        return Preconditions.checkNotNull(reference, message);
    }

    /** Segment rule check: the value is less than the rule's operand. */
    public static boolean isBelowOperand(com.appodeal.ads.segments.SegmentRule rule, Object value) {
        return compareWithOperand(rule, value) < 0;
    }

    /** Segment rule check: the value equals the rule's operand (numbers by value). */
    public static boolean equalsOperand(com.appodeal.ads.segments.SegmentRule rule, Object value) {
        // Mixed number types compare by value, so Integer 3 equals Double 3.0, which equals()
        // alone rejects; a null value gives false.
        if (value instanceof Number && rule.operand instanceof Number) {
            return compareWithOperand(rule, value) == 0;
        }
        return value != null && value.equals(rule.operand);
    }

    /** Segment rule check: the value is greater than the rule's operand. */
    public static boolean isAboveOperand(com.appodeal.ads.segments.SegmentRule rule, Object value) {
        return compareWithOperand(rule, value) > 0;
    }

    private static int compareWithOperand(com.appodeal.ads.segments.SegmentRule rule, Object value) {
        if (value instanceof Number && rule.operand instanceof Number) {
            // Double.compare puts NaN above every number and -0.0 below 0.0; for example, Long 10
            // against Integer 9 is positive.
            return Double.compare(((Number) value).doubleValue(), ((Number) rule.operand).doubleValue());
        }
        // A non-number must be a non-null Comparable that accepts the operand's type; otherwise
        // the cast or compareTo throws.
        return ((Comparable) value).compareTo(rule.operand);
    }
}
