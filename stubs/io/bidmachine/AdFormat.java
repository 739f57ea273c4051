package io.bidmachine;

/** Stand-in for the bidding SDK core's public ad format classes (the SDK core is not served). */
public abstract class AdFormat {
    public static final AdFormat BANNER = new Banner();
    public static final AdFormat INTERSTITIAL = new Interstitial();
    public static final AdFormat REWARDED = new Rewarded();
    public static final AdFormat NATIVE = new Native();

    public final AdsType adsType;

    AdFormat(AdsType adsType) {
        this.adsType = adsType;
    }

    /** Banner format. */
    public static final class Banner extends AdFormat {
        Banner() {
            super(AdsType.Banner);
        }
    }

    /** Interstitial format. */
    public static final class Interstitial extends AdFormat {
        Interstitial() {
            super(AdsType.Interstitial);
        }
    }

    /** Rewarded format. */
    public static final class Rewarded extends AdFormat {
        Rewarded() {
            super(AdsType.Rewarded);
        }
    }

    /** Native format. */
    public static final class Native extends AdFormat {
        Native() {
            super(AdsType.Native);
        }
    }
}
