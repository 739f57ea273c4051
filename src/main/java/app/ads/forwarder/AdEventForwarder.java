/*
 * Translates banner and ad-view lifecycle events into calls on a single AdCallback, so that
 * callback sees one stream of shown, expired, clicked, failed and broken-creative events from both
 * listener interfaces. Errors are converted before forwarding: request errors go through
 * AdErrorMapper and network errors through AdErrorFactory. Click events report the click first and
 * then open the target URL through ClickRouter. Dialog events resolve an activity context from the
 * host view before showing anything.
 */
package app.ads.forwarder;

import android.content.Context;

import ads.banner.AdEventListener;
import ads.banner.BannerAdView;

import app.ui.ClickOpenListener;
import app.exec.CommonHelpers;

import ad.dispatch.AdUtils;

import adview.AdHostView;
import adview.AdViewCallback;

import errors.AdError;
import errors.AdErrorFactory;
import mapping.AdErrorMapper;
import click.ClickHandler;
import network.NetworkError;
import launcher.BrowserLauncher;
import routing.ClickRouter;

import io.bidmachine.AdViewReadyListener;

import model.DialogOptions;
import creative.BrokenCreativeData;
import model.AdRequestError;

import listeners.AdCallback;

public final class AdEventForwarder implements AdEventListener<BannerAdView>, AdViewCallback {

    /**
     * The only receiver of forwarded events; it is final, so every handler reaches the same
     * instance.
     */
    public final AdCallback callback;

    // Both construction variants store the callback the same way.
    public AdEventForwarder(AdCallback callback, int variant) {
        this.callback = callback;
    }

    /**
     * This callback and the other empty overrides have no counterpart on the callback, so those
     * events are dropped.
     */
    @Override
    public void onAdLoaded(BannerAdView adView) {
    }

    @Override
    public void onShown() {
        // Both this and onAdShownView report onAdShown, so a display seen through either interface
        // gives the same callback.
        callback.onAdShown();
    }

    @Override
    public void onAdReady() {
    }

    @Override
    public void onAdShownView(BannerAdView adView) {
        callback.onAdShown();
    }

    @Override
    public void onAdExpiredView(BannerAdView adView) {
        callback.onAdExpired();
    }

    @Override
    public void onAdClickedView(BannerAdView adView) {
        callback.onAdClicked();
    }

    @Override
    public void onBrokenCreative(BannerAdView adView, BrokenCreativeData brokenCreativeData) {
        // The broken-creative data reaches the callback only as the map AdErrorMapper.toMap
        // builds.
        callback.onBrokenCreativeEvent(AdErrorMapper.toMap(brokenCreativeData));
    }

    @Override
    public void onAdRequested(String url) {
    }

    /**
     * Assumes the callback is also an AdViewReadyListener; any other AdCallback throws ClassCastException here and
     * in onAdViewAttached.
     */
    @Override
    public void onAdRendered(BannerAdView adView) {
        ((AdViewReadyListener) callback).onAdViewReady(adView);
    }

    @Override
    public void onAdLoadFailedNoFill(BannerAdView adView, AdRequestError adRequestError) {
        // This is mapped with AdError.NoFill, while internal show failures below use
        // InternalUnknownError, so the two paths can yield different errors for the same request
        // error.
        callback.onAdLoadFailed(AdErrorMapper.map(adRequestError, AdError.NoFill));
    }

    @Override
    public void onAdVisible(BannerAdView adView) {
    }

    @Override
    public void onAdImpression(BannerAdView adView) {
    }

    @Override
    public void onAdLoadFailedWithError(NetworkError networkError) {
        callback.onAdLoadFailed(AdErrorFactory.create(networkError));
    }

    @Override
    public void onAdExpiredWithError(NetworkError networkError) {
        // The network error is discarded; the callback sees the same expiry it gets from
        // onAdExpiredView.
        callback.onAdExpired();
    }

    @Override
    public void onAdShowFailedWithError(NetworkError networkError) {
        callback.onAdShowFailed(AdErrorFactory.create(networkError));
    }

    @Override
    public void onAdShowFailedInternal(BannerAdView adView, AdRequestError adRequestError) {
        callback.onAdShowFailed(AdErrorMapper.map(adRequestError, AdError.InternalUnknownError));
    }

    @Override
    public void onAdClickedOpenLink(AdHostView adHostView, String url, ClickOpenListener openListener) {
        // The click is reported before any launch starts, so the callback has already seen it even
        // if opening the URL throws.
        callback.onAdClicked();
        // This path passes the raw URL, while the in-app and browser paths below run it through
        // ClickRouter.resolveUrl first; each path gives ClickHandler a different integer.
        ClickRouter.openUrl(adHostView.getContext(), url, new ClickHandler(openListener, 0));
    }

    @Override
    public void onAdClickedInApp(AdHostView adHostView, String url, ClickOpenListener openListener) {
        callback.onAdClicked();
        Context context = adHostView.getContext();
        ClickHandler clickHandler = new ClickHandler(openListener, 1);
        // The launcher is read from a static field on ClickRouter on every click, not captured
        // when the forwarder is built.
        BrowserLauncher launcher = ClickRouter.inAppLauncher;
        launcher.launch(context, ClickRouter.resolveUrl(url), clickHandler);
    }

    @Override
    public void onAdClickedBrowser(AdHostView adHostView, String url, ClickOpenListener openListener) {
        callback.onAdClicked();
        Context context = adHostView.getContext();
        ClickHandler clickHandler = new ClickHandler(openListener, 2);
        BrowserLauncher launcher = ClickRouter.browserLauncher;
        launcher.launch(context, ClickRouter.resolveUrl(url), clickHandler);
    }

    @Override
    public void onAdShowDialog(AdHostView adHostView, DialogOptions dialogOptions) {
        // The host context is preferred; the view's own context is used only when the host context
        // is null.
        Context hostContext = adHostView.getHostContext();
        if (hostContext == null) {
            hostContext = adHostView.getContext();
        }
        Context activityContext = AdUtils.getActivityContext(hostContext, adHostView);
        // If no activity context can be resolved, the dialog is silently not shown.
        if (activityContext != null) {
            CommonHelpers.show(activityContext, dialogOptions);
        }
    }

    @Override
    public void onAdShowDialogFromView(BannerAdView adView, DialogOptions dialogOptions) {
        // Unlike onAdShowDialog, this uses only the view's own context and passes the resolved
        // context straight to CommonHelpers.show.
        CommonHelpers.show(AdUtils.getActivityContext(adView.getContext(), adView), dialogOptions);
    }

    @Override
    public void onAdViewAttached(AdHostView adHostView) {
        ((AdViewReadyListener) callback).onAdViewReady(adHostView);
    }
}
