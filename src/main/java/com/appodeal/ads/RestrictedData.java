/*
 * An immutable pair, fixed at construction.
 */
package com.appodeal.ads;

/**
 * The user data an ad request may carry under the current consent: whether personal data may be
 * used, and the advertising id when it may.
 */
public final class RestrictedData {

    public final boolean personalDataAllowed;
    public final String advertisingId;

    public RestrictedData(boolean personalDataAllowed, String advertisingId) {
        this.personalDataAllowed = personalDataAllowed;
        // The id is dropped unless personal data is allowed. For example, (false, "abc") keeps
        // null, while (true, "abc") keeps "abc".
        this.advertisingId = personalDataAllowed ? advertisingId : null;
    }
}
