package com.appodeal.ads.adapters.iab.mraid.unified;

/** The controller of an MRAID MREC: the same as the banner's. */
public final class LocaleContextWrapper extends MraidBannerController {

    public LocaleContextWrapper(AdObjectBase adapter) {
        super(adapter);
    }
}
