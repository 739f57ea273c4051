package com.explorestack.iab.vast;

import android.app.Activity;
import android.app.Application;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ad.dispatch.AdUtils;
import app.adview.EventRunnable;
import app.adview.VideoAdTracker;
import app.session.AdEventData;
import app.session.AdSession;
import com.appodeal.ads.adapters.iab.utils.ClickData;
import com.appodeal.ads.adapters.iab.vast.unified.VastFullscreenAd;

import java.io.IOException;

/**
 * Stand-in for the VAST renderer's video player (explorestack IAB, not served). It plays the VAST
 * ad's media file with Android's MediaPlayer on a SurfaceView, fullscreen in its activity, and
 * tells the ad's measurement (its VideoAdTracker, this view's tag) what the player reports: loaded
 * when prepared, started with its duration and volume (and the impression), pause and resume with
 * the activity, volume and mute from its mute button, a click on the video (told to the ad's click
 * listener with the VAST's ClickThrough), skip from its skip button (shown once playback passes
 * the VAST's skip offset), complete. Leaving the activity releases the player.
 */
public final class VideoPlayerView extends FrameLayout implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        SurfaceHolder.Callback, Application.ActivityLifecycleCallbacks {
    public final MediaPlayer player = new MediaPlayer();
    public final SurfaceView surface;
    public final TextView skip;
    public final TextView mute;
    private final VideoAdTracker tracker;
    private float volume = 1f;
    private boolean paused;
    /** Follows the playback position, and shows the skip button once it passes the skip offset. */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player.getCurrentPosition() >= tracker.skipConfig.skipOffset * 1000) {
                skip.setVisibility(VISIBLE);
            } else {
                postDelayed(this, 250);
            }
        }
    };

    public VideoPlayerView(Activity activity, VastFullscreenAd ad) {
        super(activity);
        tracker = ad.tracker;
        surface = new SurfaceView(activity);
        surface.getHolder().addCallback(this);
        surface.setOnClickListener(v -> {
            tracker.onViewTouched(v);
            ad.getClickListener().onClick(new ClickData(ad.clickUrl));
        });
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mute = button("Mute", Gravity.TOP | Gravity.END, v -> setVolume(volume > 0f ? 0f : 1f));
        skip = button("Skip", Gravity.BOTTOM | Gravity.END, v -> {
            player.stop();
            tracker.onAdSkipped();
            activity.finish();
        });
        skip.setVisibility(GONE);
        AdSession session = new AdSession(new AdEventData(null, Integer.toHexString(System.identityHashCode(this))));
        session.start();
        tracker.loadSession = session;
        tracker.eventSession = session;
        setTag(tracker);
        tracker.attachViewGroup(surface, this);
        activity.registerActivityLifecycleCallbacks(this);
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        try {
            player.setDataSource(ad.mediaUrl);
            player.prepareAsync();
        } catch (IOException e) {
            Log.w("VideoPlayerView", "Can't play " + ad.mediaUrl, e);
            activity.finish();
        }
    }

    private TextView button(String text, int gravity, OnClickListener listener) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }

    private void setVolume(float volume) {
        this.volume = volume;
        player.setVolume(volume, volume);
        tracker.onVolumeChanged(volume);
        if (volume == 0f) {
            tracker.onAdMuted();
        } else {
            tracker.onAdUnmuted();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        tracker.attachView(surface);
        mp.start();
        AdUtils.runOnMain(new EventRunnable(tracker, 0));
        tracker.onProgress(mp.getDuration(), volume);
        if (tracker.skipConfig.skippable) {
            post(progress);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        removeCallbacks(progress);
        tracker.onAdCompleted();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (player.isPlaying()) {
            player.pause();
            paused = true;
            tracker.onAdPaused();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (paused) {
            paused = false;
            player.start();
            tracker.onAdResumed();
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activity.unregisterActivityLifecycleCallbacks(this);
        removeCallbacks(progress);
        player.release();
        tracker.loadSession.finish();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
