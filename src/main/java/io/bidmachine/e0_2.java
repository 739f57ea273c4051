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
}
