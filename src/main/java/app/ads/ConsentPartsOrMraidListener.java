/*
 * One class with three roles, picked by the constructor used. Role 6 keeps the application,
 * consent preferences and task dispatcher. Role 9 keeps a handler provider, a role-6 instance and
 * the consent preferences. Role 14 keeps a context, a full-screen ad callback and data settings,
 * and acts as an MRAID interstitial listener. Fields a, b and c are untyped, so each reader must
 * cast them to the types of the constructor that built the object. The listener methods forward
 * MRAID events to the callback in b and use the context in a.
 */
package app.ads;

import android.app.Application;
import android.content.Context;

import app.exec.CommonHelpers;
import app.view.ViewUtils;

import com.appodeal.ads.adapters.iab.mraid.unified.AdapterError;
import com.appodeal.ads.adapters.iab.mraid.unified.DataSettings;
import com.appodeal.ads.adapters.iab.mraid.unified.FullscreenAdCallback;

import model.DialogOptions;

import mraid.MraidInterstitial;

import network.NetworkError;

import mraid.ClickCallback;

/**
 * Role class, by role: 6 the consent SDK's form parts (application, stored state, dispatcher),
 * 9 its consent-info parts (executor, form parts, stored state), 14 the listener of an MRAID
 * interstitial, which reports to the full-screen adapter's callback (a, b, c = context,
 * callback, data settings).
 */
public final class ConsentPartsOrMraidListener implements mraid.MraidListener {
    public final Object a;
    public final Object b;
    public final Object c;
    /**
     * The role number is not checked against the constructor used, so callers must pass the one
     * that matches the parts they give.
     */
    public final int role;

    public ConsentPartsOrMraidListener(Application application, ConsentPreferences consentPreferences, TaskDispatcher dispatcher, int role) {
        this.a = application;
        this.b = consentPreferences;
        this.c = dispatcher;
        this.role = role;
    }

    public ConsentPartsOrMraidListener(HandlerProvider handlerProvider, ConsentPartsOrMraidListener formParts, ConsentPreferences consentPreferences, int role) {
        this.a = handlerProvider;
        this.b = formParts;
        this.c = consentPreferences;
        this.role = role;
    }

    public ConsentPartsOrMraidListener(Context context, FullscreenAdCallback callback, DataSettings dataSettings, int role) {
        this.a = context;
        this.b = callback;
        this.c = dataSettings;
        this.role = role;
    }

    /**
     * Works only on an object built with the context constructor. In the other roles b holds a
     * ConsentPreferences or a role-6 object, and this cast throws ClassCastException.
     */
    private FullscreenAdCallback callback() {
        return (FullscreenAdCallback) b;
    }

    @Override
    public void onLoaded(MraidInterstitial interstitial) {
        callback().onAdLoaded();
    }

    @Override
    public void onLoadFailed(NetworkError error) {
        // The NetworkError becomes part of the message text through string concatenation, and no
        // cause is passed on.
        callback().onAdLoadFailed(AdapterError.of("MRAID interstitial failed: " + error, null));
    }

    @Override
    public void onShown() {
        callback().onAdShown();
    }

    @Override
    public void onClose(MraidInterstitial interstitial) {
        callback().onAdClosed();
    }

    @Override
    public void onExpired(NetworkError error) {
        callback().onAdExpired();
    }

    @Override
    public void onOpenBrowser(String url, ClickCallback clickCallback) {
        // Reports the click before it opens the URL with the context held in a.
        callback().onAdClicked();
        ViewUtils.openUrl((Context) a, url);
    }

    @Override
    public void onCalendarEvent(String params, ClickCallback clickCallback) {
        // Calendar events are only logged; neither the ad callback nor the click callback is
        // called.
        ad.dispatch.Logger.debug("MRAID calendar event is not supported: " + params);
    }

    @Override
    public void onCalendarEventRequested(String params, ClickCallback clickCallback) {
        ad.dispatch.Logger.debug("MRAID calendar event is not supported: " + params);
    }

    @Override
    public void onOpenPrivacySheet(MraidInterstitial interstitial, DialogOptions options) {
        // Shows the privacy sheet with the context in a and the given options; the interstitial
        // itself is left untouched.
        CommonHelpers.show((Context) a, options);
    }
}
