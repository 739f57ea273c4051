package app.receiver;

/**
 * Converts raw stored objects into typed values for BaseConfigStore's getters.
 */
public interface ValueReader {
    Boolean readBoolean(Object value, Boolean fallback);

    Float readFloat(Object value);

    String readString(Object value);

    Integer readInt(Object value);
}
