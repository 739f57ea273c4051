/*
 * Checked exception that carries only a message, with no separate status field.
 */
package errors;

/**
 * A server answered with a status the request does not accept.
 */
public class HttpStatusException extends Exception {
    public HttpStatusException(String message) {
        super(message);
    }
}
