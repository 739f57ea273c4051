package com.google.android.gms.internal.appset;

/** Thrown when the app set ID storage cannot be written. */
public final class d_2 extends Exception {
    public d_2(String message) {
        super(message);
    }
}
