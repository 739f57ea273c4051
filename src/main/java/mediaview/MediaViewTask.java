/*
 * Runs player work for a native media view, chosen by kind. Kind 0 ends playback: it releases the
 * player, sets state 1, stops the progress timer, marks playback finished and sends the close
 * tracking event. Kind 1 only releases the player. Kind 2 pauses, and stops the timer too for a
 * view opened fullscreen. Any other kind starts playback. The visibility task posts kinds 2 and 3
 * to the main thread.
 */
package mediaview;

import java.util.Timer;

import app.nativead.AdObjectBase;
import ad.dispatch.Logger;
import vast.TrackingEvent;
import app.vast.VastRequest;

public final class MediaViewTask implements Runnable {

    public final int kind;
    public final NativeMediaView target;

    public MediaViewTask(NativeMediaView target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                NativeMediaView mediaView = this.target;
                try {
                    mediaView.paused = false;
                    mediaView.releasePlayer();
                    mediaView.setState(1);
                    Timer timer = mediaView.progressTimer;
                    if (timer != null) {
                        timer.cancel();
                    }
                    // A cancelled Timer cannot schedule again. Nulling the field leaves no dead
                    // timer behind for later code to reuse.
                    mediaView.progressTimer = null;
                    // With this flag set, the next visibility tick resets the view instead of
                    // checking it.
                    mediaView.playbackFinished = true;
                    mediaView.loading = false;
                    AdObjectBase adObjectBase = mediaView.nativeMediaData;
                    if (adObjectBase != null) {
                        // The cast assumes nativeMediaData is a NativeAdObject. Another subtype
                        // throws, and the catch below logs it.
                        VastRequest vastRequest = ((app.nativead.NativeAdObject) adObjectBase).vastRequest;
                        if (vastRequest != null) {
                            // Any exception in the steps above skips the remaining ones, and the
                            // close event is not sent.
                            vastRequest.track(TrackingEvent.close);
                        }
                    }
                } catch (Exception e) {
                    Logger.logError(e);
                }
                return;
            case 1:
                this.target.releasePlayer();
                return;
            case 2:
                NativeMediaView mediaView3 = this.target;
                NativeMediaView current = NativeMediaView.current;
                mediaView3.pausePlayback();
                // The progress timer stops only for a view opened fullscreen. Otherwise it keeps
                // running while paused.
                if (mediaView3.openedFullscreen) {
                    Timer timer2 = mediaView3.progressTimer;
                    if (timer2 != null) {
                        timer2.cancel();
                    }
                    mediaView3.progressTimer = null;
                    return;
                }
                return;
            default:
                NativeMediaView mediaView4 = this.target;
                NativeMediaView current2 = NativeMediaView.current;
                mediaView4.startPlayback();
                return;
        }
    }
}
