/*
 * Lists the ad formats, each with a fixed display name. The display name differs from the
 * constant's own name only for Rewarded and Mrec.
 */
package com.appodeal.ads.modules.common.internal.adtype;

/**
 * The kinds of ads the SDK serves, each with the name used in breadcrumbs and logs.
 */
public enum AdType {
    Interstitial("Interstitial"),
    Video("Video"),
    Rewarded("Rewarded video"),
    Banner("Banner"),
    Mrec("MREC"),
    Native("Native");

    private final String displayName;

    AdType(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
