/*
 * Each read tests the exact boxed type with instanceof and casts; nothing is parsed or converted.
 */
package media;

/**
 * Typed probes for an untyped config value: each read returns the value when it already has the
 * asked type and null otherwise (readBoolean returns its default instead). Kind 6 is the reader
 * behind CompatWrapper(14).
 */
public final class MediaHelper {
    public final int kind;

    public MediaHelper(int kind) {
        this.kind = kind;
    }

    /**
     * readBoolean("true", false) gives false, since strings are not parsed; null gives the
     * default.
     */
    public Boolean readBoolean(Object value, Boolean defaultValue) {
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public String readString(Object value) {
        return value instanceof String ? (String) value : null;
    }

    /**
     * An Integer 5 or a Double 2.5 gives null here, not a converted Float; asDouble likewise takes
     * only a Double.
     */
    public Float readFloat(Object value) {
        return value instanceof Float ? (Float) value : null;
    }

    public Integer readInt(Object value) {
        return value instanceof Integer ? (Integer) value : null;
    }

    public Double asDouble(Object value) {
        return value instanceof Double ? (Double) value : null;
    }
}
