/*
 * A stateless singleton outcome. The private constructor allows no other instance, so comparing
 * against INSTANCE is enough. toString prints "Dismissed".
 */
package com.appodeal.ads.regulator;

/**
 * The result of a consent form that was closed without an error.
 */
public final class ConsentFormDismissed {

    public static final ConsentFormDismissed INSTANCE = new ConsentFormDismissed();

    private ConsentFormDismissed() {
    }

    @Override
    public String toString() {
        return "Dismissed";
    }
}
