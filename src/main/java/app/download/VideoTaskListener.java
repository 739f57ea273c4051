package app.download;

import android.net.Uri;

import app.vast.VastRequest;

/**
 * Told how a VAST video load ended: failed, or the video file saved with its VAST request.
 */
public interface VideoTaskListener {
    void onVideoFailed(VideoTask task);

    void onVideoReady(VideoTask task, Uri videoFileUri, VastRequest vastRequest);
}
