/*
 * A single immutable flag, fixed at construction, that tells the renderer whether the ad may be
 * personalised.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

/**
 * What the user allowed an ad to do with their data: whether it may be personalised.
 */
public final class DataSettings {
    public final boolean personalized;

    public DataSettings(boolean personalized) {
        this.personalized = personalized;
    }
}
