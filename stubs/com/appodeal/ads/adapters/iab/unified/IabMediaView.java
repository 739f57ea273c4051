package com.appodeal.ads.adapters.iab.unified;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.RelativeLayout;

import com.appodeal.ads.VideoData;

/**
 * Stands in for the IAB SDK's native media view (not served): plays the saved video with a
 * MediaPlayer. lastFullscreen is the view that last opened its video full screen; openedFullscreen
 * tells that it did; completed that playback finished.
 */
public class IabMediaView extends RelativeLayout {

    public static IabMediaView lastFullscreen;

    public VideoData.LocalUri video;
    public boolean completed;
    public boolean openedFullscreen;
    public MediaPlayer player;
    private boolean prepared;

    public IabMediaView(Context context) {
        super(context);
    }

    /** Whether the player is prepared. */
    public boolean isPrepared() {
        return player != null && prepared;
    }

    /** Pauses playback. */
    public void pause() {
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
    }

    /** Starts (or resumes) playback of the saved video. */
    public void start() {
        if (player == null) {
            Uri uri = video != null ? video.getLocalUri() : null;
            if (uri == null) {
                return;
            }
            player = MediaPlayer.create(getContext(), uri);
            if (player == null) {
                return;
            }
            prepared = true;
            player.setOnCompletionListener(player -> completed = true);
        }
        if (!player.isPlaying()) {
            player.start();
        }
    }

    /** Releases the player. */
    public void reset() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }
}
