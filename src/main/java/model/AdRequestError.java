/*
 * A plain pair of a final code and message. toString gives, for code 3 and message x,
 * "AdRequestError{code=3, message=x}".
 */
package model;

/**
 * Why an ad could not be loaded, shown or expanded: a code and a message.
 */
public class AdRequestError {
    public final int code;
    public final String message;

    public AdRequestError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdRequestError{code=" + code + ", message=" + message + "}";
    }
}
