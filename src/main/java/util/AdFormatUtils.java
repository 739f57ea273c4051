/*
 * Maps stored ints to enum ordinals.
 */
package util;

/**
 * Ordinals of enum values stored as ints, where 0 means none and value v stands for ordinal v - 1.
 */
public final class AdFormatUtils {
    private AdFormatUtils() {
    }

    /**
     * For example, 3 gives 2, and the none value 0 gives -1.
     */
    public static int ordinal(int value) {
        return value - 1;
    }
}
