/*
 * Thrown when a request is used after destruction, and LoadTask silently ignores it.
 */
package app.http;

public final class RequestDestroyedException extends IllegalStateException {
    public RequestDestroyedException() {
        super("Request has already been destroyed");
    }
}
