/*
 * A small error hierarchy. The base keeps a message, NetworkShowError adds the network's optional
 * code, and ErrorOnCallback is the concrete type built for callback failures.
 */
package com.appodeal.ads;

/**
 * Why an ad could not be shown.
 */
public abstract class ShowError {

    public final String message;

    protected ShowError(String message) {
        this.message = message;
    }

    /** A show failure that the ad network reported. */
    public abstract static class NetworkShowError extends ShowError {

        /**
         * May be null when the network gave no code.
         */
        public final Integer code;

        protected NetworkShowError(String message, Integer code) {
            super(message);
            this.code = code;
        }

        /** Reported through the network's show-failed callback. */
        public static final class ErrorOnCallback extends NetworkShowError {

            public ErrorOnCallback(String message, Integer code) {
                super(message, code);
            }
        }
    }

    @Override
    public String toString() {
        // Uses the runtime class name, giving for example "ErrorOnCallback(message=timeout)"; the
        // code is left out.
        return getClass().getSimpleName() + "(message=" + message + ")";
    }
}
