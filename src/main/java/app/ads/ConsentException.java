package app.ads;

/**
 * Failure of a consent-SDK request, with the error code it reports.
 */
public class ConsentException extends Exception {
    public final int code;

    public ConsentException(int code, String message) {
        super(message);
        this.code = code;
    }

    public j1.a_2 toError() {
        return new j1.a_2(code, getMessage());
    }
}
