package E4;

/**
 * Load or show error reported to an ad adapter's callback: a message and its cause.
 */
public final class a_2 {
    public final String message;
    public final Throwable cause;

    public a_2(String message, Throwable cause) {
        this.message = message;
        this.cause = cause;
    }

    public static a_2 e(String message, Throwable cause) {
        return new a_2(message, cause);
    }

    @Override
    public String toString() {
        return cause != null ? message + ": " + cause : message;
    }
}
