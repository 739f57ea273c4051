package com.appodeal.ads.regulator;

/**
 * The result of a consent form that was closed without an error.
 */
public final class a_2 {

    public static final a_2 a = new a_2();

    private a_2() {
    }

    @Override
    public String toString() {
        return "Dismissed";
    }
}
