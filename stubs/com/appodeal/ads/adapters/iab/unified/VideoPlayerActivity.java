package com.appodeal.ads.adapters.iab.unified;

import android.app.Activity;
import android.os.Bundle;
import android.widget.VideoView;

/**
 * Stands in for the IAB SDK's full-screen video player (not served): plays the file given as
 * "com.appodeal.ads.fileUri" from "com.appodeal.ads.seekTo" ms. d is the number of players started.
 */
public class VideoPlayerActivity extends Activity {

    public static int d;

    public int a;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        d++;
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        String path = getIntent().getStringExtra("com.appodeal.ads.fileUri");
        a = getIntent().getIntExtra("com.appodeal.ads.seekTo", 0);
        if (path == null) {
            finish();
            return;
        }
        videoView.setVideoPath(path);
        videoView.setOnCompletionListener(player -> finish());
        videoView.seekTo(a);
        videoView.start();
    }
}
