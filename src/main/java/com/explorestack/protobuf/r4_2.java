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

    /** Outline of a cast whose result the caller discards (SignInClientBuilder.buildClient): nothing to keep. */
    public static void n(Object value) {
    }
}
