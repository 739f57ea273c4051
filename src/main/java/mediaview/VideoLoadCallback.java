/*
 * Connects two download listeners to one native media view. On success it stores the local file
 * URI, and for video tasks the VAST request too, on the view's media data, then calls
 * onVideoReady. On failure it logs and resets the view's flags. The fullscreen click handler later
 * reads the URI stored here, so a click before success opens nothing.
 */
package mediaview;

import android.net.Uri;

import app.download.AssetDownload;
import app.download.VideoTaskListener;
import app.download.VideoTask;
import app.download.AssetTaskListener;
import app.nativead.AdObjectBase;
import ad.dispatch.Logger;
import app.vast.VastRequest;

/**
 * Receives load results for one media view. Both error paths set state 1 and clear loading.
 */
public final class VideoLoadCallback implements VideoTaskListener, AssetTaskListener {
    public final NativeMediaView holder;

    public VideoLoadCallback(NativeMediaView holder) {
        this.holder = holder;
    }

    @Override
    public void onAssetFailed(AssetDownload task) {
        Logger.debug("MediaView video is not loaded");
        // State 1 is the same value the teardown task sets after playback ends.
        this.holder.setState(1);
        this.holder.loading = false;
    }

    @Override
    public void onVideoFailed(VideoTask task) {
        Logger.debug("MediaView video is not loaded");
        this.holder.setState(1);
        this.holder.loading = false;
    }

    @Override
    public void onVideoReady(VideoTask task, Uri videoFileUri, VastRequest vastRequest) {
        Logger.debug("MediaView video is loaded");
        NativeMediaView mediaView = this.holder;
        // The cast assumes the view's media data is a NativeAdObject.
        AdObjectBase adObjectBase = mediaView.getNativeMediaData();
        // Null media data skips the store, but onVideoReady still runs below.
        if (adObjectBase != null) {
            ((app.nativead.NativeAdObject) adObjectBase).mediaUri = videoFileUri;
        }
        NativeMediaView mediaView2 = this.holder;
        AdObjectBase adObjectBase2 = mediaView2.getNativeMediaData();
        if (adObjectBase2 != null) {
            ((app.nativead.NativeAdObject) adObjectBase2).vastRequest = vastRequest;
        }
        // Runs after both fields are set, so onVideoReady can read the new URI and request.
        mediaView2.onVideoReady();
    }

    @Override
    public void onAssetLoaded(AssetDownload task, Uri videoUri) {
        Logger.debug("MediaView video is loaded");
        NativeMediaView mediaView = this.holder;
        // Asset downloads carry no VAST request, so an earlier vastRequest on the media data is
        // left unchanged.
        AdObjectBase adObjectBase = mediaView.getNativeMediaData();
        if (adObjectBase != null) {
            ((app.nativead.NativeAdObject) adObjectBase).mediaUri = videoUri;
        }
        mediaView.onVideoReady();
    }
}
