/*
 * Converts a one-based value to zero-based by subtracting one; for example, 3 gives 2, and 0 gives
 * -1.
 */
package enums;

/** Enum values kept as ints count from 1; this gives the ordinal of such a value. */
public final class EnumIndex {
    private EnumIndex() {
    }

    public static int ordinalOf(int value) {
        return value - 1;
    }
}
