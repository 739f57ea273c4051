/*
 * Base of the consent errors. Because it extends Exception, it can travel inside Result failures
 * and be rethrown.
 */
package com.appodeal.consent;

/** An error of the consent manager, as the failure listeners and Results receive it. */
public abstract class ConsentManagerError extends Exception {

    protected ConsentManagerError(String message, Throwable cause) {
        super(message, cause);
    }

    /** Any failure that is not a timeout, with the error that caused it. */
    public static final class InternalError extends ConsentManagerError {
        /**
         * Keeps the cause, so the original failure stays reachable through getCause.
         */
        public InternalError(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /** A request that did not finish in its time limit. */
    public static final class TimeoutError extends ConsentManagerError {
        /**
         * Has no cause: the time limit itself is the reason.
         */
        public TimeoutError(String message) {
            super(message, null);
        }
    }
}
