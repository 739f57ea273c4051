/*
 * Immutable pair of an error code and a message; the getters return the same values as the public
 * final fields.
 */
package consent;

/**
 * Error of the consent SDK (its FormError): a code and a message.
 */
public final class FormError {
    public final int code;
    public final String message;

    public FormError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
