/*
 * ParsedEntry throws this checked exception when an entry's text does not parse, and it keeps the
 * parser's error as its cause.
 */
package parsing;

/** A raw entry whose text could not be parsed. */
public final class EntryFormatException extends Exception {
    public EntryFormatException(String message, Throwable cause) {
        super(message, cause);
    }
}
