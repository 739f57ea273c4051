/*
 * Receives completion and failure callbacks from image and video downloads and forwards them to
 * the shared MediaLoadTracker. On success it first stores the downloaded file's Uri (and, for
 * video, the VAST request) on the tracker's native ad object, then calls onMediaReady. Only after
 * that is the task dropped.
 */
package app.nativead;

import android.content.Context;
import android.net.Uri;

import app.download.AssetTaskListener;
import app.download.AssetDownload;
import app.download.VideoTask;
import app.download.VideoTaskListener;
import app.vast.VastRequest;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Routes download callbacks back to one MediaLoadTracker, and every path ends by removing or finishing the
 * task.
 */
public final class AdTaskHandler implements AssetTaskListener, VideoTaskListener {
    public final MediaLoadTracker controller;
    public final Context context;

    public AdTaskHandler(MediaLoadTracker controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public void onAssetFailed(AssetDownload task) {
        MediaLoadTracker.finishTask(this.controller, task);
    }

    @Override
    public void onVideoFailed(VideoTask task) {
        MediaLoadTracker.finishTask(this.controller, task);
    }

    @Override
    public void onVideoReady(VideoTask task, Uri videoFileUri, VastRequest vastRequest) {
        MediaLoadTracker controller = this.controller;
        // Both casts assume the tracker's ad object is a NativeAdObject; any other type throws
        // ClassCastException here.
        AdObjectBase adObject = (AdObjectBase) controller.adObject;
        ((NativeAdObject) adObject).vastRequest = vastRequest;
        ((NativeAdObject) adObject).mediaUri = videoFileUri;
        // The Uri and VAST request are assigned first so onMediaReady sees them; finishing the
        // task comes last.
        MediaLoadTracker.onMediaReady(controller, this.context, videoFileUri);
        MediaLoadTracker.finishTask(controller, task);
    }

    @Override
    public void onAssetLoaded(AssetDownload task, Uri uri) {
        MediaLoadTracker controller = this.controller;
        ((NativeAdObject) controller.adObject).mediaUri = uri;
        MediaLoadTracker.onMediaReady(controller, this.context, uri);
        ((CopyOnWriteArrayList) controller.tasks).remove(task);
        controller.notifyIfDone();
    }
}
