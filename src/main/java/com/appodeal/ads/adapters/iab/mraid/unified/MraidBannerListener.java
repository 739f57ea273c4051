/*
 * Translates MRAID view callbacks into BannerAdCallback calls. Load and show results go through
 * directly, and failures are wrapped as AdapterError messages that carry the network error's text.
 * Expiry drops the error, and opening a browser is reported as a click carrying the URL. Close,
 * calendar and video requests are only logged, and a privacy sheet is shown through CommonHelpers
 * with the view's own context.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import app.exec.CommonHelpers;

import model.DialogOptions;

import mraid.AdHostView;

import network.NetworkError;

import mraid.ClickCallback;

/**
 * Passes an MRAID banner view's events to the banner adapter's callback, a link the creative opens
 * as a click on it. Kind 1 is that banner listener.
 */
public final class MraidBannerListener implements mraid.AdViewCallback {
    public final BannerAdCallback callback;
    public final int kind;

    public MraidBannerListener(BannerAdCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onLoaded(AdHostView view) {
        callback.onAdLoaded(view);
    }

    @Override
    public void onLoadFailed(NetworkError error) {
        // The message ends with the error's string form, for example "MRAID banner load failed: "
        // followed by error.toString(); the second argument is null.
        callback.onAdLoadFailed(AdapterError.of("MRAID banner load failed: " + error, null));
    }

    @Override
    public void onShown() {
        callback.onAdShown();
    }

    @Override
    public void onShowFailed(NetworkError error) {
        // Built the same way as the load failure, with the prefix naming the show step instead.
        callback.onAdShowFailed(AdapterError.of("MRAID banner show failed: " + error, null));
    }

    @Override
    public void onClose() {
        ad.dispatch.Logger.debug("MRAID banner closed");
    }

    @Override
    public void onExpired(NetworkError error) {
        // The error argument is dropped; the callback only learns that the ad expired.
        callback.onAdExpired();
    }

    @Override
    public void onOpenBrowser(AdHostView view, String url, ClickCallback clickCallback) {
        // Only the URL reaches the callback; the view and the ClickCallback are not used here.
        callback.onAdClicked(url);
    }

    @Override
    public void onCalendarEvent(AdHostView view, String params, ClickCallback clickCallback) {
        ad.dispatch.Logger.debug("MRAID calendar event is not supported: " + params);
    }

    @Override
    public void onCalendarEventRequested(AdHostView view, String params, ClickCallback clickCallback) {
        ad.dispatch.Logger.debug("MRAID calendar event is not supported: " + params);
    }

    @Override
    public void onOpenPrivacySheet(AdHostView view, DialogOptions options) {
        // Uses the context of the view itself, so the sheet opens against the context the banner
        // view was created with.
        CommonHelpers.show(view.getContext(), options);
    }

    @Override
    public void onPlayVideo(String url) {
        ad.dispatch.Logger.debug("MRAID banner video is not supported: " + url);
    }
}
