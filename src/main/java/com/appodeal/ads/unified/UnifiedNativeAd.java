/*
 * Keeps a native ad's title, description, call to action and rating in final fields. Subclasses
 * set them through the protected constructor and cannot change them afterwards.
 */
package com.appodeal.ads.unified;

/**
 * A loaded native ad as the SDK shows it: its texts and its rating.
 */
public abstract class UnifiedNativeAd {

    public final String title;
    public final String description;
    public final String callToAction;
    public final float rating;

    protected UnifiedNativeAd(String title, String description, String callToAction, float rating) {
        this.title = title;
        this.description = description;
        this.callToAction = callToAction;
        this.rating = rating;
    }
}
