/*
 * Reads the path and start position from the intent, builds a black FrameLayout holding a
 * VideoView, and plays from there. The position survives onPause, onResume and saved state, so
 * backgrounding or rotation resumes at the same spot. When the activity really ends, onDestroy
 * logs a close message and hands the position and the finished flag to NativeMediaView.current,
 * then clears that static.
 */
package io.bidmachine.nativead.view;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import app.tasks.CallbackAdapter;

import ad.dispatch.Logger;

import mediaview.NativeMediaView;
import mediaview.MediaViewCloseMessage;
import mediaview.MediaViewTask;

/**
 * Fullscreen player for a native ad video. It plays the file named by the "fileUri" extra from the
 * "seekTo" position, and on close hands the position back to the inline media view that opened it
 * ({@link NativeMediaView#current}). The media views of both bundled SDKs start it, each with its
 * own extra prefix.
 */
public class VideoPlayerActivity extends Activity implements MediaPlayer.OnCompletionListener {

    /** Read by the starters before they build the intent. */
    public static int d;

    /** Current playback position in ms. */
    public int position;

    public boolean finished;

    public VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("io.bidmachine.fileUri");
        // The prefix follows whichever key held the path. An intent with only
        // com.appodeal.ads.fileUri reads com.appodeal.ads.seekTo. With neither key, the path stays
        // null and the activity finishes below.
        String prefix = path != null ? "io.bidmachine" : "com.appodeal.ads";
        if (path == null) {
            path = getIntent().getStringExtra("com.appodeal.ads.fileUri");
        }
        // A missing seekTo extra means start at 0 ms.
        this.position = getIntent().getIntExtra(prefix + ".seekTo", 0);
        // After recreation, the saved position wins over the extra, so a rotated player continues
        // from where it was rather than from the first seek point.
        if (savedInstanceState != null) {
            this.position = savedInstanceState.getInt("position", this.position);
        }
        Logger.logMessage(new CallbackAdapter(this, 6));
        // Finishing before any view exists leaves videoView null, so onPause and onResume skip.
        // onDestroy still runs and reports the position read above.
        if (path == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setContentView(root);
        // Registered before start so that onCompletion sees the end of the clip.
        videoView.setOnCompletionListener(this);
        videoView.setVideoPath(path);
        videoView.seekTo(this.position);
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the live position before pausing so that onResume and onSaveInstanceState use it.
        // It is skipped once the video has ended.
        if (videoView != null && !finished) {
            this.position = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null && !finished) {
            videoView.seekTo(this.position);
            videoView.start();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", this.position);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Set before finish() so that onDestroy reports an ended video and onPause leaves the
        // player alone.
        finished = true;
        finish();
    }

    /** Reports the position to the inline view: it closes when the video ended, else resumes there. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On a configuration change a new instance follows and restores the saved position, so the
        // inline view is not told and current stays set.
        if (isChangingConfigurations()) {
            return;
        }
        Logger.logMessage(new MediaViewCloseMessage(this.position, finished));
        NativeMediaView view = NativeMediaView.current;
        if (view == null) {
            return;
        }
        // Cleared first so that only one destroy reports to this view.
        NativeMediaView.current = null;
        // startPlayback on the inline view does nothing while this flag is set, so it is dropped
        // before the view is told to go on.
        view.openedFullscreen = false;
        if (finished) {
            new MediaViewTask(view, 0).run();
        } else {
            // Moves the inline player to where fullscreen playback stopped; skipped when the
            // inline view holds no player.
            if (view.mediaPlayer != null) {
                view.mediaPlayer.seekTo(this.position);
            }
            new MediaViewTask(view, 3).run();
        }
    }
}
