package B1;

/** Shrinker outline helpers of the value classes' hashCode and toString chains. */
public final class d_2 {

    private d_2() {
    }

    public static int f(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    public static int j(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    public static String u(StringBuilder builder, String value, String tail) {
        return builder.append(value).append(tail).toString();
    }
}
