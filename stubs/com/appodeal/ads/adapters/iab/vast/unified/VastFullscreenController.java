package com.appodeal.ads.adapters.iab.vast.unified;

import android.app.Activity;
import android.content.Context;

import app.adview.VideoAdTracker;
import com.appodeal.ads.AdUnitParams;
import com.appodeal.ads.modules.common.internal.context.ContextProvider;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedFullscreenAd;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedFullscreenAdParams;
import com.explorestack.iab.mraid.MraidActivity;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import render.RenderType;
import util.ContentUtils;

/**
 * Stand-in for the VAST renderer's fullscreen controller (explorestack IAB, not served). loadAd
 * takes the first MediaFile URL of the VAST document (none: the load fails) and its ClickThrough
 * URL, and makes the ad's measurement (app.adview.VideoAdTracker) with the VAST's verification
 * scripts and skip offset; show plays it fullscreen in MraidActivity's video player.
 */
public final class VastFullscreenController extends UnifiedFullscreenAd {
    private static final Pattern MEDIA_FILE = urlOf("MediaFile");
    private static final Pattern CLICK_THROUGH = urlOf("ClickThrough");
    private static final Pattern VERIFICATION = urlOf("JavaScriptResource");
    private static final Pattern SKIP_OFFSET = Pattern.compile("<Linear[^>]*skipoffset=\"(\\d+):(\\d+):([\\d.]+)\"", Pattern.CASE_INSENSITIVE);

    public final VastAdFactory adapter;
    public VastFullscreenAd ad;

    public VastFullscreenController(VastAdFactory adapter) {
        this.adapter = adapter;
    }

    @Override
    public void load(ContextProvider contextProvider, UnifiedAdParams params, AdUnitParams adUnitParams, UnifiedAdCallback callback) {
        VastNetworkParams networkParams = (VastNetworkParams) adUnitParams;
        Context context = contextProvider.getApplicationContext();
        if (ContentUtils.hasContent(networkParams.content)) {
            loadAd(context, (UnifiedFullscreenAdParams) params, networkParams, (UnifiedFullscreenAdCallback) callback);
        } else {
            adapter.fetchFullscreenAd(context, (UnifiedFullscreenAdParams) params, networkParams, (UnifiedFullscreenAdCallback) callback, networkParams.source);
        }
    }

    public void loadAd(Context context, UnifiedFullscreenAdParams params, VastNetworkParams networkParams, UnifiedFullscreenAdCallback callback) {
        Matcher matcher = MEDIA_FILE.matcher(networkParams.content == null ? "" : networkParams.content);
        if (!matcher.find()) {
            callback.onAdLoadFailed(LoadingError.InternalError);
            return;
        }
        ad = adapter.createFullscreenAd(params, networkParams, callback);
        ad.mediaUrl = matcher.group(1);
        Matcher click = CLICK_THROUGH.matcher(networkParams.content);
        ad.clickUrl = click.find() ? click.group(1) : null;
        ArrayList<String> verifications = new ArrayList<>();
        for (Matcher verification = VERIFICATION.matcher(networkParams.content); verification.find(); ) {
            verifications.add(verification.group(1));
        }
        Matcher skip = SKIP_OFFSET.matcher(networkParams.content);
        ad.tracker = new VideoAdTracker(verifications, skip.find()
                ? Integer.parseInt(skip.group(1)) * 3600 + Integer.parseInt(skip.group(2)) * 60 + Float.parseFloat(skip.group(3)) : null);
        callback.onAdLoaded(null);
    }

    /** The URL in the element's text (or CDATA). */
    private static Pattern urlOf(String element) {
        return Pattern.compile("<" + element + "[^>]*>\\s*(?:<!\\[CDATA\\[)?\\s*([^<\\]\\s]+)", Pattern.CASE_INSENSITIVE);
    }

    @Override
    public void show(Activity activity, UnifiedFullscreenAdCallback callback) {
        MraidActivity.show(activity, ad, RenderType.Static);
    }

    @Override
    public void onDestroy() {
        ad = null;
    }
}
