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

/**
 * Every accessor checks for a loaded ad first and falls back to null or -1 when nothing is loaded.
 */
public final class NativeAd extends BidMachineAd implements ButtonClickListener {
    @Override
    public final AdInstance createAdObject(ContextProvider contextProvider, AdRequest adRequest, NetworkAdapter networkAdapter, AdInstanceParams adObjectParams, AdProcessCallback processCallback) {
        NativeAdRequest nativeAdRequest = (NativeAdRequest) adRequest;
        // A network that cannot produce a native ad yields null, so no ad object is created.
        NativeAdapterAd createNativeAd = networkAdapter.createNativeAd();
        if (createNativeAd == null) {
            return null;
        }
        return new ItemRecord(contextProvider, processCallback, nativeAdRequest, adObjectParams, createNativeAd);
    }

    public NativeAd(Context context, AdsType adsType) {
        super(context, adsType);
    }

    @Override
    public final boolean isDuplicateShowDisabled() {
        // Native ads may be shown again, so registering views more than once is allowed.
        return false;
    }

    public final String getCallToAction() {
        if (checkLoaded()) {
            ItemRecord itemRecord = (ItemRecord) getLoadedAdObject();
            NativeAssets assets = itemRecord.assets;
            String str = assets != null ? assets.callToAction : null;
            // A missing or empty call-to-action falls back to "Install", so a loaded ad never
            // returns an empty label here.
            if (TextUtils.isEmpty(str)) {
                return "Install";
            }
            return str;
        }
        return null;
    }

    public final void registerView(AdContainerView container, View imageView, MediaContentView nativeMediaView, Set clickableViews) {
        ItemRecord itemRecord = (ItemRecord) prepareShow();
        // When prepareShow returns null, registration ends without any callback.
        if (itemRecord == null) {
            return;
        }
        RendererConfiguration rendererConfiguration = this.rendererConfiguration;
        com.appodeal.ads.initializing.InitializingStep tag = itemRecord.tag;
        try {

            // At least one of the two views is required; with both missing, a show failure is
            // reported and nothing is registered.
            if (imageView == null && nativeMediaView == null) {
                ad.dispatch.Logger.log(tag, "ImageView or NativeMediaView cannot be null. NativeAd is NOT registered");
                itemRecord.getProcessCallback().processShowFail(errors.AdError.fromMessage("Native ad views are invalid"));
                return;
            }
            // A view outside the container is only logged, and registration goes on.
            if (imageView != null && !app.views.LazyFactory.isDescendant(container, imageView)) {
                ad.dispatch.Logger.log(tag, "ImageView should belong to NativeAdView");
            }
            if (nativeMediaView != null && !app.views.LazyFactory.isDescendant(container, nativeMediaView)) {
                ad.dispatch.Logger.log(tag, "NativeMediaView should belong to NativeAdView");
            }

            // Drops any earlier registration of this container before the new clickable set is
            // stored under it.
            ItemRecord.unregisterViews(container);

            if (!clickableViews.isEmpty()) {
                WeakHashMap weakHashMap = new WeakHashMap();
                ItemRecord.registeredViews.put(container, weakHashMap);
                for (View view : (Set<View>) clickableViews) {
                    // Null entries are skipped, and views are held as weak keys, so registration
                    // does not keep them alive.
                    if (view != null) {
                        view.setOnClickListener(itemRecord);
                        weakHashMap.put(view, itemRecord);
                    }
                }
            }

            itemRecord.setImageView(imageView);
            itemRecord.setMediaView(nativeMediaView);
            itemRecord.adView = container;
            // Visibility tracking and the fill callback run only while trackingStarted is false.
            if (!itemRecord.trackingStarted) {
                itemRecord.getProcessCallback().processStartVisibilityTracker();
                itemRecord.visibilityTracker.start(container, itemRecord.getParams().visibilityParams, new CompatWrapper(itemRecord, 13));
                itemRecord.getProcessCallback().processFillAd();
            }
            mediaview.ItemRecord mediaView = itemRecord.mediaView;
            if (mediaView != null) {
                Logger.debug("MediaView: onViewAppearOnScreen");
                mediaView.onScreen = true;
                // A prepared player starts at once; otherwise its state is set to 4 unless it is
                // already 3.
                if (mediaView.prepared) {
                    mediaView.startPlayback();
                } else if (mediaView.state != 3) {
                    mediaView.setState(4);
                }
                mediaview.ItemRecord currentMediaView = itemRecord.mediaView;
                if (currentMediaView.trackVisibility) {
                    // Checks visibility on a new Timer, starting at once and then every 500 ms.
                    currentMediaView.visibilityTimer = new Timer();
                    currentMediaView.visibilityTimer.schedule(new VisibilityCheckTask(currentMediaView, 0), 0, 500);
                }
            }
            itemRecord.render(container, rendererConfiguration);
            View view2 = itemRecord.overlayView;
            // The overlay is raised after rendering, so rendered views do not cover it.
            if (view2 != null) {
                view2.bringToFront();
            }
        } catch (Throwable th) {
            ad.dispatch.Logger.reporter.report(tag, th);
            itemRecord.release();
            itemRecord.getProcessCallback().processShowFail(errors.AdError.fromThrowable("Exception registering view for native ad object", th));
        }
    }

    public final float getRating() {
        if (checkLoaded()) {
            ItemRecord itemRecord = (ItemRecord) getLoadedAdObject();
            NativeAssets assets = itemRecord.assets;
            // -1 means no rating, both when no ad is loaded and when the ad has no assets.
            return assets != null ? assets.rating : -1.0f;
        }
        return -1.0f;
    }

    public final boolean checkLoaded() {
        if (getLoadedAdObject() != null) {
            return true;
        }

        // Each accessor call made while nothing is loaded logs this hint once.
        log("not loaded, please load ads first");
        return false;
    }

    @Override
    public final boolean hasVideo() {
        return checkLoaded() && ((ItemRecord) getLoadedAdObject()).hasVideo();
    }
}
