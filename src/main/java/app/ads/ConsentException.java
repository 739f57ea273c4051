/*
 * Checked exception that carries an integer error code along with its message. toError turns both
 * into a FormError for the consent caller.
 */
package app.ads;

import consent.FormError;

/**
 * Failure of a consent-SDK request, with the error code it reports.
 */
public class ConsentException extends Exception {
    public final int code;

    public ConsentException(int code, String message) {
        super(message);
        this.code = code;
    }

    public FormError toError() {
        return new FormError(code, getMessage());
    }
}
