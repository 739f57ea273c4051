package app.receiver;

/**
 * Converts raw stored values; a null return makes BaseConfigStore fall back to its default.
 */
public interface ValueReader {
    Boolean readBoolean(Object obj, Boolean bool);

    Float readFloat(Object obj);

    String readString(Object obj);

    Integer readInt(Object obj);
}
