package mediaview;

import android.net.Uri;

import loading.LoadTask;
import loading.VastLoadListener;
import loading.VastLoadTask;
import loading.VideoUriListener;
import nativead.AdObjectBase;
import nativead.NativeVideoData;
import ad.dispatch.Logger;
import vast.VastRequest;

/**
 * Receives load results for one record. Both error paths set state 1 and clear loading.
 */
public final class VideoLoadCallback implements VastLoadListener, VideoUriListener {
    public final ItemRecord holder;

    public VideoLoadCallback(ItemRecord holder) {
        this.holder = holder;
    }

    @Override
    public void onError(LoadTask task) {
        Logger.debug("MediaView video is not loaded");
        this.holder.setState(1);
        this.holder.loading = false;
    }

    @Override
    public void onVastError(VastLoadTask task) {
        Logger.debug("MediaView video is not loaded");
        this.holder.setState(1);
        this.holder.loading = false;
    }

    @Override
    public void onVideoLoaded(VastLoadTask task, Uri videoFileUri, VastRequest vastRequest) {
        Logger.debug("MediaView video is loaded");
        ItemRecord itemRecord = this.holder;
        // The cast assumes the record's media data is NativeVideoData.
        AdObjectBase adObjectBase = itemRecord.getNativeMediaData();
        if (adObjectBase != null) {
            ((NativeVideoData) adObjectBase).videoUri = videoFileUri;
        }
        ItemRecord itemRecord2 = this.holder;
        AdObjectBase adObjectBase2 = itemRecord2.getNativeMediaData();
        if (adObjectBase2 != null) {
            ((NativeVideoData) adObjectBase2).vastRequest = vastRequest;
        }
        // Runs even when there is no media data, in which case the URI and request are not kept.
        itemRecord2.onVideoReady();
    }

    @Override
    public void onVideoUriLoaded(LoadTask task, Uri videoUri) {
        Logger.debug("MediaView video is loaded");
        ItemRecord itemRecord = this.holder;
        AdObjectBase adObjectBase = itemRecord.getNativeMediaData();
        if (adObjectBase != null) {
            ((NativeVideoData) adObjectBase).videoUri = videoUri;
        }
        // Only the URI is stored on this path. vastRequest is left as it was.
        itemRecord.onVideoReady();
    }
}
