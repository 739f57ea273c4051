/*
 * Turns loosely typed values into a boxed number of the type chosen by kind.
 */
package app.view;

/**
 * Converts a value read from a string or number: kind 1 to Double, 2 to Integer, 3 to Long. A value
 * that can't be read gives null.
 */
public final class Converter {
    public final int kind;

    public Converter(int kind) {
        this.kind = kind;
    }

    /**
     * Numbers convert by narrowing, so 3.9 with kind 2 gives 3, while the string "3.9" with kind 2
     * fails to parse and gives null.
     */
    public Object convert(Object value) {
        try {
            if (value instanceof Number) {
                Number number = (Number) value;
                return kind == 1 ? (Object) number.doubleValue() : kind == 2 ? (Object) number.intValue() : (Object) number.longValue();
            }
            // A null value becomes the text null, which fails to parse; kinds other than 1 or 2
            // parse as Long.
            String text = String.valueOf(value).trim();
            return kind == 1 ? (Object) Double.valueOf(text) : kind == 2 ? (Object) Integer.valueOf(text) : (Object) Long.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
