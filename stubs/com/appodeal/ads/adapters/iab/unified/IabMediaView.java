package com.appodeal.ads.adapters.iab.unified;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.RelativeLayout;

import com.appodeal.ads.VideoData;

/**
 * Stands in for the IAB SDK's native media view (not served): plays the saved video a with a
 * MediaPlayer k. A is the view that last opened its video full screen; f tells that it did; e that
 * playback finished.
 */
public class IabMediaView extends RelativeLayout {

    public static IabMediaView A;

    public VideoData.LocalUri a;
    public boolean e;
    public boolean f;
    public MediaPlayer k;
    private boolean prepared;

    public IabMediaView(Context context) {
        super(context);
    }

    /** Whether the player is prepared. */
    public boolean d() {
        return k != null && prepared;
    }

    /** Pauses playback. */
    public void f() {
        if (k != null && prepared && k.isPlaying()) {
            k.pause();
        }
    }

    /** Starts (or resumes) playback of the saved video. */
    public void start() {
        if (k == null) {
            Uri uri = a != null ? a.getLocalUri() : null;
            if (uri == null) {
                return;
            }
            k = MediaPlayer.create(getContext(), uri);
            if (k == null) {
                return;
            }
            prepared = true;
            k.setOnCompletionListener(player -> e = true);
        }
        if (!k.isPlaying()) {
            k.start();
        }
    }

    /** Releases the player. */
    public void reset() {
        if (k != null) {
            k.release();
            k = null;
        }
        prepared = false;
    }
}
