/*
 * Drives one MediaPlayer through the state numbers. onVideoReady creates it and calls
 * prepareAsync; onPrepared marks it ready and starts it when onScreen is set; startPlayback plays
 * it and runs a 250 ms progress timer; onCompletion, onError and reset fall back to the image. The
 * Surface and the player can appear in either order, and whichever comes second attaches them.
 * View updates post to the main thread, while the timer reads the player from its own thread.
 */
package mediaview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

import ad.dispatch.AdUtils;
import ad.dispatch.Logger;
import app.nativead.AdObjectBase;
import app.vast.VastRequest;
import vast.TrackingEvent;

/**
 * Media view of a native ad: plays the ad's downloaded video in a TextureView with a MediaPlayer,
 * with play and mute buttons, and opens the fullscreen player on a click on the video. States: 0
 * idle, 1 image (no video, error or finished), 2 ready (prepared, not playing), 3 playing, 4 loading.
 * The visibility tick ({@link VisibilityCheckTask} kind 0) pauses it off screen, starts it on screen
 * and reports the quartiles through {@link #trackEvent}.
 */
public class NativeMediaView extends RelativeLayout implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /** The view whose video is shown in the fullscreen player. */
    public static NativeMediaView current;

    /**
     * Cast to app.nativead.NativeAdObject wherever it is read, so any non-null value must be of
     * that type.
     */
    public AdObjectBase nativeMediaData;
    public MediaPlayer mediaPlayer;
    /**
     * While set, startPlayback returns at once; VideoPlayerActivity clears it when its player
     * closes.
     */
    public boolean openedFullscreen;
    public boolean paused;
    public boolean muted;
    /**
     * Set by onCompletion; while it is set, startPlayback does not restart the video.
     */
    public boolean playbackFinished;
    /**
     * Keeps onVideoReady from starting a second video load while one is under way.
     */
    public boolean loading;
    public boolean onScreen;
    /**
     * Set in onPrepared and cleared in releasePlayer. hasPlayer checks it, because starting an
     * unprepared MediaPlayer throws IllegalStateException.
     */
    public boolean prepared;
    public boolean trackVisibility = true;
    /**
     * Milliseconds from getDuration; the timer divides by it only when it is above 0.
     */
    public int duration;
    public int quartile;
    public int state;
    /**
     * Created on the first start and cancelled on completion and in reset; its task runs on the
     * timer's own thread.
     */
    public Timer progressTimer;
    public Timer visibilityTimer;

    public final TextureView textureView;
    public final ImageView imageView;
    public final ImageView playButton;
    public final ImageView muteButton;
    public final ProgressBar progressBar;
    /**
     * Created when the texture becomes available and released when it is destroyed; null in
     * between.
     */
    public Surface surface;

    public NativeMediaView(Context context) {
        super(context);
        textureView = new TextureView(context);
        // Set before the view is attached so that onSurfaceTextureAvailable reaches this view.
        textureView.setSurfaceTextureListener(this);
        textureView.setOnClickListener(new ClickHandler(this, 0, textureView));
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added after the TextureView, so it is drawn above the video and hides it whenever it is
        // visible.
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playButton.setOnClickListener(new MediaViewClickListener(this, 0));
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        center.addRule(CENTER_IN_PARENT);
        addView(playButton, center);
        muteButton = new ImageView(context);
        muteButton.setOnClickListener(new MediaViewClickListener(this, 1));
        LayoutParams corner = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        corner.addRule(ALIGN_PARENT_BOTTOM);
        corner.addRule(ALIGN_PARENT_RIGHT);
        addView(muteButton, corner);
        // The horizontal style gives a determinate bar whose default maximum of 100 matches the
        // percent the timer sets.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        LayoutParams bottom = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bottom.addRule(ALIGN_PARENT_BOTTOM);
        addView(progressBar, bottom);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.BLACK);
        updateMuteIcon();
        setState(0);
    }

    public AdObjectBase getNativeMediaData() {
        return nativeMediaData;
    }

    public boolean hasPlayer() {
        return mediaPlayer != null && prepared;
    }

    /** Shows the child views of the given state. */
    public void setState(int state) {
        this.state = state;
        // The field changes at once, but the posted code reads the field rather than the argument,
        // so two quick calls both show the later state.
        AdUtils.runOnMain(() -> {
            int current = this.state;
            imageView.setVisibility(current == 1 || current == 0 ? VISIBLE : GONE);
            playButton.setVisibility(current == 2 ? VISIBLE : GONE);
            muteButton.setVisibility(current == 2 || current == 3 ? VISIBLE : GONE);
            progressBar.setVisibility(current == 3 ? VISIBLE : GONE);
            // Order matters: state 4 is hidden by the check above and shown again below as an
            // indeterminate bar, while the image and both buttons stay hidden.
            progressBar.setIndeterminate(current == 4);
            if (current == 4) {
                progressBar.setVisibility(VISIBLE);
            }
        });
    }

    /**
     * Called when the media data is set or its video file is on the device: prepares the player, or
     * loads the video first when it is not on the device (the result comes to a VideoLoadCallback).
     */
    public void onVideoReady() {
        Uri uri = nativeMediaData != null ? ((app.nativead.NativeAdObject) nativeMediaData).mediaUri : null;
        Object videoTask = nativeMediaData != null ? ((app.nativead.NativeAdObject) nativeMediaData).videoTask : null;
        // No file yet but a download task exists, so one load starts and the method returns; a
        // repeat call while loading only returns.
        if (uri == null && videoTask != null) {
            if (!loading) {
                loading = true;
                setState(4);
                io.bidmachine.MediaLoader.loadVideo(getContext(), videoTask, new VideoLoadCallback(this));
            }
            return;
        }
        loading = false;
        // Neither a file nor a task exists, so nothing can play and the image is shown.
        if (uri == null) {
            setState(1);
            return;
        }
        // The earlier player is released first so that only one MediaPlayer is held.
        releasePlayer();
        setState(4);
        try {
            MediaPlayer player = new MediaPlayer();
            mediaPlayer = player;
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            player.setDataSource(getContext(), uri);
            // Without a surface yet, onSurfaceTextureAvailable attaches one later.
            if (surface != null) {
                player.setSurface(surface);
            }
            // Returns at once; onPrepared or onError follows as a callback.
            player.prepareAsync();
        } catch (Exception e) {
            // For example, an unreadable URI makes setDataSource throw; the half-built player is
            // released and the image shown.
            Logger.logError(e);
            releasePlayer();
            setState(1);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        duration = mp.getDuration();
        // Muted maps to volume 0 on both channels; otherwise volume is the full 1.
        float volume = muted ? 0.0f : 1.0f;
        mp.setVolume(volume, volume);
        setState(2);
        // Off screen the view stays in state 2, which shows the play button.
        if (onScreen) {
            startPlayback();
        }
    }

    /** Starts or resumes the video when it is prepared and not finished or shown fullscreen. */
    public void startPlayback() {
        if (!hasPlayer() || playbackFinished || openedFullscreen || mediaPlayer.isPlaying()) {
            return;
        }
        mediaPlayer.start();
        setState(3);
        // One timer serves every resume. Pausing leaves it running; only completion or reset
        // cancels it.
        if (progressTimer == null) {
            progressTimer = new Timer();
            progressTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Read once so that the null check and the position call use the same player.
                    MediaPlayer player = mediaPlayer;
                    if (player != null && prepared && duration > 0) {
                        int position = player.getCurrentPosition();
                        // Percent played, for example 15000 of 60000 ms gives 25; the position is
                        // copied for the posted lambda.
                        AdUtils.runOnMain(() -> progressBar.setProgress(position * 100 / duration));
                    }
                }
            }, 0, 250);
        }
    }

    public void pausePlayback() {
        if (hasPlayer() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            setState(2);
        }
    }

    public void releasePlayer() {
        MediaPlayer player = mediaPlayer;
        // The field and the prepared flag are cleared before release, so hasPlayer is false even
        // if release throws, which is only logged. The timer then skips its updates.
        mediaPlayer = null;
        prepared = false;
        if (player != null) {
            try {
                player.release();
            } catch (Exception e) {
                Logger.logError(e);
            }
        }
    }

    /** Stops the visibility tick and the player and shows the image. */
    public void reset() {
        Timer timer = visibilityTimer;
        if (timer != null) {
            // Timer.cancel lets a task already running finish but schedules no more.
            timer.cancel();
        }
        visibilityTimer = null;
        timer = progressTimer;
        if (timer != null) {
            timer.cancel();
        }
        progressTimer = null;
        releasePlayer();
        setState(1);
    }

    public void updateMuteIcon() {
        AdUtils.runOnMain(() -> muteButton.setImageResource(muted
                ? android.R.drawable.ic_lock_silent_mode
                : android.R.drawable.ic_lock_silent_mode_off));
    }

    /** Sends the event to the tracking URLs of the video's VAST request, when there is one. */
    public void trackEvent(TrackingEvent event) {
        VastRequest vastRequest = nativeMediaData != null ? ((app.nativead.NativeAdObject) nativeMediaData).vastRequest : null;
        if (vastRequest != null) {
            vastRequest.track(event);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The flag keeps startPlayback from replaying, and state 1 puts the image over the last
        // frame.
        playbackFinished = true;
        Timer timer = progressTimer;
        if (timer != null) {
            timer.cancel();
        }
        progressTimer = null;
        setState(1);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Logger.debug("MediaView player error " + what + "/" + extra);
        releasePlayer();
        setState(1);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion. playbackFinished stays false, so a later onVideoReady can try again.
        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // A player that already exists takes the new surface; otherwise onVideoReady attaches it.
        surface = new Surface(texture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mediaPlayer != null) {
            // The player lets go of the surface before the surface is freed.
            mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // True lets TextureView release the SurfaceTexture, and nothing more renders into it.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
