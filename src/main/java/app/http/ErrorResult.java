/*
 * Wraps a failure cause as a result whose string form is the cause's.
 */
package app.http;

public final class ErrorResult {
    public final Throwable cause;

    public ErrorResult(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public final String toString() {
        return cause.toString();
    }
}
