/*
 * Checked exception that storeLastUsedTime throws when its preferences commit returns false.
 */
package com.google.android.gms.internal.appset;

/** Thrown when the app set ID storage cannot be written. */
public final class AppSetIdStorageException extends Exception {
    public AppSetIdStorageException(String message) {
        super(message);
    }
}
