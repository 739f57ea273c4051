/*
 * Carries a failure's code and message as a fixed pair, and toString prints both fields.
 */
package network;

/**
 * Failure of an HTML/MRAID ad: a code and a message.
 */
public class NetworkError {
    public final int code;
    public final String message;

    public NetworkError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "NetworkError{code=" + code + ", message=" + message + "}";
    }
}
