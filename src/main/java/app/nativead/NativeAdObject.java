package app.nativead;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.adapter.NativeAdapterAd;
import app.assets.NativeAssets;
import app.media.AdContainerView;
import app.media.MediaContentView;
import app.merge.AdInstance;
import app.merge.AdInstanceParams;
import app.vast.VastRequest;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.ContextProvider;
import io.bidmachine.ImageDataImpl;
import io.bidmachine.RendererConfiguration;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Native ad object: its assets, images and video, the views it is registered with, and the
 * visibility tracking that reports its impression.
 */
public class NativeAdObject extends TrackedAdObject implements AdInstance, AdObjectBase, View.OnClickListener {
    /** Clickable views registered per container, held weakly. */
    public static final Map<AdContainerView, WeakHashMap<View, NativeAdObject>> registeredViews = new HashMap<>();

    public final ContextProvider contextProvider;
    public final NativeAdRequest request;
    public final AdInstanceParams params;
    public final NativeAdapterAd adapterAd;
    public final NativeAssets assets;
    public com.appodeal.ads.initializing.InitializingStep tag;
    public volatile boolean trackingStarted;
    public final VisibilityTracker visibilityTracker = new VisibilityTracker();
    public mediaview.NativeMediaView mediaView;
    public View overlayView;
    public View imageView;
    public AdContainerView adView;
    public RendererConfiguration rendererConfiguration;
    public ImageDataImpl iconImage;
    public ImageDataImpl mainImage;
    public VastRequest vastRequest;
    public Uri mediaUri;
    /** Where the video comes from: a VideoTask (VAST) or an AssetDownload (file URL); null without video. */
    public Object videoTask;

    public NativeAdObject(ContextProvider contextProvider, AdProcessCallback processCallback, NativeAdRequest request, AdInstanceParams params, NativeAdapterAd adapterAd) {
        super(processCallback);
        this.contextProvider = contextProvider;
        this.request = request;
        this.params = params;
        this.adapterAd = adapterAd;
        this.assets = adapterAd.getAssets();
    }

    public static void unregisterViews(AdContainerView container) {
        WeakHashMap<View, NativeAdObject> views = registeredViews.remove(container);
        if (views != null) {
            for (View view : views.keySet()) {
                if (view != null) {
                    view.setOnClickListener(null);
                }
            }
        }
    }

    public AdInstanceParams getParams() {
        return params;
    }

    public boolean hasVideo() {
        return mediaUri != null || vastRequest != null;
    }

    /** The view that shows the main image, filled from its local copy when there is one. */
    public void setImageView(View view) {
        imageView = view;
        if (view instanceof ImageView && mainImage != null && mainImage.localUri != null) {
            ((ImageView) view).setImageBitmap(android.graphics.BitmapFactory.decodeFile(mainImage.localUri.getPath()));
        }
    }

    /** Puts the ad's media view into the given place; null drops it. */
    public void setMediaView(MediaContentView contentView) {
        if (contentView == null) {
            mediaView = null;
            return;
        }
        if (mediaView == null) {
            mediaView = new mediaview.NativeMediaView(contentView.getContext());
        }
        mediaView.nativeMediaData = this;
        if (mediaView.getParent() != contentView) {
            app.view.ViewUtils.detachFromParent(mediaView);
            contentView.removeAllViews();
            contentView.addView(mediaView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mediaView.onVideoReady();
    }

    /** Shows the ad in the container: its overlay view, if it has one, goes on top. */
    public void render(AdContainerView container, RendererConfiguration configuration) {
        adView = container;
        rendererConfiguration = configuration;
        if (overlayView != null && overlayView.getParent() != container) {
            app.view.ViewUtils.detachFromParent(overlayView);
            container.addView(overlayView);
        }
    }

    /** Drops the views, the player and the tracking. */
    public void release() {
        visibilityTracker.stop();
        if (adView != null) {
            unregisterViews(adView);
        }
        if (mediaView != null) {
            if (mediaView.visibilityTimer != null) {
                mediaView.visibilityTimer.cancel();
            }
            ad.dispatch.AdUtils.runOnMain(new mediaview.MediaViewTask(mediaView, 1));
        }
        if (overlayView != null) {
            app.view.ViewUtils.detachFromParent(overlayView);
        }
        trackingStarted = false;
    }

    @Override
    public void onClick(View view) {
        getProcessCallback().processClicked();
    }

    /**
     * Watches the ad's container on the main thread: once the share of it given by the params has
     * been on screen for their duration, the listener reports the impression, if the shown event
     * was processed.
     */
    public final class VisibilityTracker {
        private static final long CHECK_INTERVAL_MS = 100;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private View view;
        private AdInstanceParams.VisibilityParams visibilityParams;
        private visibility.VisibilityListener listener;
        private long visibleSince = -1;

        private final Runnable check = new Runnable() {
            @Override
            public void run() {
                if (view == null) {
                    return;
                }
                long now = android.os.SystemClock.uptimeMillis();
                if (!isVisibleEnough()) {
                    visibleSince = -1;
                } else if (visibleSince < 0) {
                    visibleSince = now;
                }
                if (visibleSince >= 0 && now - visibleSince >= visibilityParams.durationMs) {
                    if (listener.isProcessVisibilityShown()) {
                        listener.onVisibilityImpression();
                    }
                    stop();
                    return;
                }
                handler.postDelayed(this, CHECK_INTERVAL_MS);
            }
        };

        public void start(View view, AdInstanceParams.VisibilityParams visibilityParams, visibility.VisibilityListener listener) {
            stop();
            this.view = view;
            this.visibilityParams = visibilityParams;
            this.listener = listener;
            trackingStarted = true;
            handler.post(check);
        }

        public void stop() {
            handler.removeCallbacks(check);
            view = null;
            visibleSince = -1;
        }

        private boolean isVisibleEnough() {
            if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
                return false;
            }
            Rect rect = new Rect();
            if (!view.getGlobalVisibleRect(rect)) {
                return false;
            }
            float share = (float) (rect.width() * rect.height()) / (view.getWidth() * view.getHeight());
            return share >= visibilityParams.visibleShare;
        }
    }
}
