/*
 * Public native ad type built on BidMachineAd. createAdObject wraps the network adapter's native
 * ad in a NativeAdObject, and the accessors read that object's assets only after checkLoaded
 * passes. registerView takes the object from prepareShow, checks the views, binds click listeners
 * per container, starts visibility tracking once, starts or queues media playback and then
 * renders. Any throwable during registration releases the object and reports a show failure.
 */
package app.nativead;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.adapter.NativeAdapterAd;
import app.assets.NativeAssets;
import app.media.AdContainerView;
import app.media.MediaContentView;
import mediaview.VisibilityCheckTask;
import app.merge.AdInstance;
import app.merge.AdInstanceParams;
import app.tasks.CompatWrapper;
import ad.dispatch.Logger;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.AdRequest;
import io.bidmachine.AdsType;
import io.bidmachine.BidMachineAd;
import io.bidmachine.ContextProvider;
import io.bidmachine.NetworkAdapter;
import io.bidmachine.RendererConfiguration;

import java.util.Set;
import java.util.Timer;
import java.util.WeakHashMap;

public final class NativeAd extends BidMachineAd implements NativeAdData {
    @Override
    public final AdInstance createAdObject(ContextProvider contextProvider, AdRequest adRequest, NetworkAdapter networkAdapter, AdInstanceParams adObjectParams, AdProcessCallback processCallback) {
        NativeAdRequest nativeAdRequest = (NativeAdRequest) adRequest;
        NativeAdapterAd createNativeAd = networkAdapter.createNativeAd();
        // An adapter that supplies no native ad yields no ad object at all.
        if (createNativeAd == null) {
            return null;
        }
        return new NativeAdObject(contextProvider, processCallback, nativeAdRequest, adObjectParams, createNativeAd);
    }

    public NativeAd(Context context, AdsType adsType) {
        super(context, adsType);
    }

    @Override
    public final boolean isDuplicateShowDisabled() {
        return false;
    }

    public final String getCallToAction() {
        if (checkLoaded()) {
            NativeAdObject adObject = (NativeAdObject) getLoadedAdObject();
            NativeAssets assets = adObject.assets;
            String callToAction = assets != null ? assets.callToAction : null;
            // A missing assets object or an empty call-to-action both fall back to "Install"; an
            // unloaded ad gives null instead.
            if (TextUtils.isEmpty(callToAction)) {
                return "Install";
            }
            return callToAction;
        }
        return null;
    }

    public final void registerView(AdContainerView container, View imageView, MediaContentView nativeMediaView, Set clickableViews) {
        NativeAdObject adObject = (NativeAdObject) prepareShow();
        if (adObject == null) {
            return;
        }
        RendererConfiguration rendererConfiguration = this.rendererConfiguration;
        com.appodeal.ads.initializing.InitializingStep tag = adObject.tag;
        try {

            // Only both views being null is fatal; either one alone is enough to register.
            if (imageView == null && nativeMediaView == null) {
                ad.dispatch.Logger.log(tag, "ImageView or NativeMediaView cannot be null. NativeAd is NOT registered");
                adObject.getProcessCallback().processShowFail(errors.AdError.fromMessage("Native ad views are invalid"));
                return;
            }
            // A view outside the container is only logged, and registration goes on.
            if (imageView != null && !app.views.ViewTreeUtils.isDescendant(container, imageView)) {
                ad.dispatch.Logger.log(tag, "ImageView should belong to NativeAdView");
            }
            if (nativeMediaView != null && !app.views.ViewTreeUtils.isDescendant(container, nativeMediaView)) {
                ad.dispatch.Logger.log(tag, "NativeMediaView should belong to NativeAdView");
            }

            NativeAdObject.unregisterViews(container);

            // With an empty set no map is stored for this container; otherwise every non-null view
            // gets the ad object as click listener, and null entries are skipped. The WeakHashMap
            // does not keep the views alive.
            if (!clickableViews.isEmpty()) {
                WeakHashMap weakHashMap = new WeakHashMap();
                NativeAdObject.registeredViews.put(container, weakHashMap);
                for (View view : (Set<View>) clickableViews) {
                    if (view != null) {
                        view.setOnClickListener(adObject);
                        weakHashMap.put(view, adObject);
                    }
                }
            }

            adObject.setImageView(imageView);
            adObject.setMediaView(nativeMediaView);
            adObject.adView = container;
            // The visibility tracker and fill notification run only while trackingStarted is
            // false, so a second registerView on a tracked object skips them.
            if (!adObject.trackingStarted) {
                adObject.getProcessCallback().processStartVisibilityTracker();
                adObject.visibilityTracker.start(container, adObject.getParams().visibilityParams, new CompatWrapper(adObject, 13));
                adObject.getProcessCallback().processFillAd();
            }
            mediaview.NativeMediaView mediaView = adObject.mediaView;
            if (mediaView != null) {
                Logger.debug("MediaView: onViewAppearOnScreen");
                mediaView.onScreen = true;
                // A prepared media view starts playing now; an unprepared one is moved to state 4
                // unless it is already in state 3.
                if (mediaView.prepared) {
                    mediaView.startPlayback();
                } else if (mediaView.state != 3) {
                    mediaView.setState(4);
                }
                mediaview.NativeMediaView currentMediaView = adObject.mediaView;
                // When visibility tracking is on, a fresh Timer runs VisibilityCheckTask at once
                // and then every 500 ms.
                if (currentMediaView.trackVisibility) {
                    currentMediaView.visibilityTimer = new Timer();
                    currentMediaView.visibilityTimer.schedule(new VisibilityCheckTask(currentMediaView, 0), 0, 500);
                }
            }
            adObject.render(container, rendererConfiguration);
            // The overlay is raised after render so it sits above whatever render added to the
            // container.
            View overlayView = adObject.overlayView;
            if (overlayView != null) {
                overlayView.bringToFront();
            }
        } catch (Throwable th) {
            ad.dispatch.Logger.reporter.report(tag, th);
            adObject.release();
            adObject.getProcessCallback().processShowFail(errors.AdError.fromThrowable("Exception registering view for native ad object", th));
        }
    }

    public final float getRating() {
        if (checkLoaded()) {
            NativeAdObject adObject = (NativeAdObject) getLoadedAdObject();
            NativeAssets assets = adObject.assets;
            // -1.0 signals either an unloaded ad or missing assets.
            return assets != null ? assets.rating : -1.0f;
        }
        return -1.0f;
    }

    public final boolean checkLoaded() {
        if (getLoadedAdObject() != null) {
            return true;
        }

        log("not loaded, please load ads first");
        return false;
    }

    @Override
    public final boolean hasVideo() {
        // The && short-circuit keeps the cast from running when no ad is loaded.
        return checkLoaded() && ((NativeAdObject) getLoadedAdObject()).hasVideo();
    }
}
