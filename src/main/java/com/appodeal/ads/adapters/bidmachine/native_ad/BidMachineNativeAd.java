/*
 * Keeps the BidMachine ad object alongside the text fields, which are passed to UnifiedNativeAd.
 * All of them are fixed at construction.
 */
package com.appodeal.ads.adapters.bidmachine.native_ad;

import com.appodeal.ads.unified.UnifiedNativeAd;

import io.bidmachine.IAd;

/**
 * A loaded BidMachine native ad as the SDK shows it.
 */
public final class BidMachineNativeAd extends UnifiedNativeAd {

    public final IAd nativeAd;

    public BidMachineNativeAd(IAd nativeAd, String title, String description, String callToAction, float rating) {
        super(title, description, callToAction, rating);
        this.nativeAd = nativeAd;
    }
}
