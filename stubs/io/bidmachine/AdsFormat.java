package io.bidmachine;

/** Stand-in for the bidding SDK core's ad formats (the SDK core is not served), by remote name. */
public enum AdsFormat {
    Banner("banner"),
    Interstitial("interstitial"),
    Rewarded("rewarded"),
    Native("native");

    public final String remoteName;

    AdsFormat(String remoteName) {
        this.remoteName = remoteName;
    }

    public String getRemoteName() {
        return remoteName;
    }

    /** The format with this remote name, or null. */
    public static AdsFormat byRemoteName(String name) {
        for (AdsFormat format : values()) {
            if (format.remoteName.equals(name)) {
                return format;
            }
        }
        return null;
    }
}
