/*
 * On each tick, decides whether the view is really on screen, using its visible rect, shown state
 * and window focus, and then pauses or plays it. For the native view it also turns the playback
 * position into a percent and fires the start and quartile tracking events through a quartile
 * counter on the view. A finished or failing native view is reset. For the other view it posts a
 * visibility task whose argument marks completed, visible, hidden or error.
 */
package mediaview;

import android.graphics.Rect;
import android.media.MediaPlayer;
import android.widget.RelativeLayout;

import com.appodeal.ads.adapters.iab.unified.IabMediaView;
import com.appodeal.ads.adapters.iab.unified.MediaViewVisibilityTask;
import com.appodeal.ads.utils.Log;

import java.util.TimerTask;

import ad.dispatch.AdUtils;
import ad.dispatch.Logger;
import vast.TrackingEvent;

/**
 * Timer task run on each tick. Kind 0 treats target as a NativeMediaView, and other kinds as the other
 * player view. Player work is handed to the main thread.
 */
public final class VisibilityCheckTask extends TimerTask {

    public final int kind;
    /**
     * Typed as RelativeLayout so both view types fit. The kind decides the cast.
     */
    public final RelativeLayout target;

    public VisibilityCheckTask(RelativeLayout target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Any failure resets the view, so nothing is thrown back into the timer.
                try {
                    // A finished view is reset instead of checked.
                    if (((NativeMediaView) this.target).playbackFinished) {
                        ((NativeMediaView) this.target).reset();
                    } else {
                        NativeMediaView mediaView = (NativeMediaView) this.target;
                        // All three must hold: a non-empty visible rect, the view and its
                        // ancestors visible, and its window focused. For example, a view scrolled
                        // fully off screen fails the first check.
                        boolean visible = mediaView.getGlobalVisibleRect(new Rect()) && mediaView.isShown() && mediaView.hasWindowFocus();
                        if (!visible) {
                            // Hidden: posts kind 2 to pause on the main thread.
                            AdUtils.runOnMain(new MediaViewTask((NativeMediaView) this.target, 2));
                        } else {
                            // A player call made in the wrong state throws IllegalStateException,
                            // which resets the view here rather than in the outer catch.
                            try {
                                NativeMediaView mediaView3 = (NativeMediaView) this.target;
                                MediaPlayer mediaPlayer = mediaView3.mediaPlayer;
                                if (mediaPlayer != null) {
                                    // Progress is sampled only while playback is running and not
                                    // finished. Otherwise this tick only posts the play task.
                                    if (mediaView3.hasPlayer() && !((NativeMediaView) this.target).playbackFinished && mediaPlayer.isPlaying()) {
                                        NativeMediaView mediaView4 = (NativeMediaView) this.target;
                                        // The duration is cached on first need. Zero means
                                        // unknown, and the next check stops the division from
                                        // running with it.
                                        if (mediaView4.duration == 0) {
                                            mediaView4.duration = mediaPlayer.getDuration();
                                        }
                                        if (((NativeMediaView) this.target).duration != 0) {
                                            NativeMediaView mediaView5 = (NativeMediaView) this.target;
                                            // Integer percent of the duration. For example, 7500
                                            // ms of 30000 ms gives 25. The position times 100 must
                                            // fit in an int, which holds below about 21474836 ms.
                                            int currentPosition = (mediaPlayer.getCurrentPosition() * 100) / mediaView5.duration;
                                            int i = mediaView5.quartile;
                                            // quartile counts the events already fired, and the
                                            // threshold is quartile times 25, so events fire at 0,
                                            // 25, 50 and 75 percent. Only one event fires per
                                            // tick. For example, a jump to 60% with quartile 1
                                            // fires firstQuartile now and midpoint on the next
                                            // tick.
                                            if (currentPosition >= i * 25) {
                                                // After quartile reaches 4, a position of 100% only
                                                // raises the counter, with no event.
                                                if (i == 0) {
                                                    Logger.logMessage(new ProgressEvent(currentPosition, 0));
                                                    ((NativeMediaView) this.target).trackEvent(TrackingEvent.start);
                                                } else if (i == 1) {
                                                    Logger.logMessage(new ProgressEvent(currentPosition, 1));
                                                    ((NativeMediaView) this.target).trackEvent(TrackingEvent.firstQuartile);
                                                } else if (i == 2) {
                                                    Logger.logMessage(new ProgressEvent(currentPosition, 2));
                                                    ((NativeMediaView) this.target).trackEvent(TrackingEvent.midpoint);
                                                } else if (i == 3) {
                                                    Logger.logMessage(new ProgressEvent(currentPosition, 3));
                                                    ((NativeMediaView) this.target).trackEvent(TrackingEvent.thirdQuartile);
                                                }
                                                ((NativeMediaView) this.target).quartile++;
                                            }
                                        }
                                    }
                                }
                                // The visible path always posts kind 3 to start or resume
                                // playback, even when progress was not sampled.
                                Logger.debug("MediaView is on screen");
                                AdUtils.runOnMain(new MediaViewTask((NativeMediaView) this.target, 3));
                            } catch (IllegalStateException e) {
                                ((NativeMediaView) this.target).reset();
                            }
                        }
                    }
                    return;
                } catch (Throwable th) {
                    ((NativeMediaView) this.target).reset();
                    return;
                }
            default:
                // Checks run on the timer thread, and post() hands each result to the view's main
                // thread.
                try {
                    IabMediaView adView = (IabMediaView) this.target;
                    // Only the post argument differs: 0 when completed is set, 2 when visible, 1 when not,
                    // and 3 after an error.
                    if (adView.completed) {
                        adView.post(new MediaViewVisibilityTask(adView, 0));
                    } else {
                        adView = (IabMediaView) this.target;
                        // The same three-part visibility test as kind 0.
                        boolean visible2 = adView.getGlobalVisibleRect(new Rect()) && adView.isShown() && adView.hasWindowFocus();
                        if (visible2) {
                            IabMediaView adView3 = (IabMediaView) this.target;
                            adView3.post(new MediaViewVisibilityTask(adView3, 2));
                        } else {
                            IabMediaView adView2 = (IabMediaView) this.target;
                            adView2.post(new MediaViewVisibilityTask(adView2, 1));
                        }
                    }
                    return;
                } catch (Throwable th2) {
                    // An uncaught exception in a TimerTask ends the Timer's thread, so failures
                    // are logged and passed on through post instead.
                    Log.log(th2);
                    IabMediaView adView4 = (IabMediaView) this.target;
                    adView4.post(new MediaViewVisibilityTask(adView4, 3));
                    return;
                }
        }
    }
}
