package io.bidmachine;

/** Stand-in for the bidding SDK core's ad types (the SDK core is not served). */
public enum AdsType {
    Banner("banner"),
    Interstitial("interstitial"),
    Rewarded("rewarded"),
    Native("native");

    public final String name;

    AdsType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
