package com.appodeal.ads.regulator;

import com.appodeal.consent.ConsentManagerError;

/**
 * The result of a consent form that was closed with an error.
 */
public final class c_2 {

    public final ConsentManagerError error;

    public c_2(ConsentManagerError error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return "Error(" + error + ")";
    }
}
