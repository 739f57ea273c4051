/*
 * Each hash step adds a field's hash to the running value, then multiplies.
 */
package app.util;

/** Helpers of the value classes' hashCode and toString chains. */
public final class DataClassHelpers {

    private DataClassHelpers() {
    }

    public static int hashInt(int value, int hash, int multiplier) {
        // For hash 0, value 5, multiplier 31: (0 + 5) * 31 = 155.
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    public static int hashBoolean(int hash, int multiplier, boolean value) {
        // Boolean hashes are 1231 for true and 1237 for false.
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    public static String appendLast(StringBuilder builder, String value, String tail) {
        return builder.append(value).append(tail).toString();
    }
}
