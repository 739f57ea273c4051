/*
 * Holds static argument checks: notNull throws a NullPointerException with a fixed message when it
 * is given null.
 */
package app.ads;

/**
 * Argument checks of the consent SDK.
 */
public final class Checks {
    private Checks() {
    }

    public static void notNull(Object value) {
        if (value == null) {
            throw new NullPointerException("Null reference");
        }
    }
}
