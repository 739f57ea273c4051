package mediaview;

import java.util.Timer;

import app.nativead.AdObjectBase;
import ad.dispatch.Logger;
import vast.TrackingEvent;
import app.vast.VastRequest;

/**
 * Runnable whose action depends on kind. 0 closes playback, 1 releases the player, 2 pauses, and
 * any other value starts playback.
 */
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
                NativeMediaView record = this.target;
                // Any exception is logged and not rethrown. Steps after the one that threw are
                // skipped.
                try {
                    record.paused = false;
                    record.releasePlayer();
                    record.setState(1);
                    Timer timer = record.progressTimer;
                    if (timer != null) {
                        timer.cancel();
                    }
                    record.progressTimer = null;
                    record.playbackFinished = true;
                    record.loading = false;
                    AdObjectBase adObjectBase = record.nativeMediaData;
                    if (adObjectBase != null) {
                        // The cast assumes nativeMediaData is a NativeVideoData. Another subtype
                        // throws, and the catch below logs it.
                        VastRequest vastRequest = ((app.nativead.NativeAdObject) adObjectBase).vastRequest;
                        if (vastRequest != null) {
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
                NativeMediaView record3 = this.target;
                NativeMediaView current = NativeMediaView.current;
                record3.pausePlayback();
                // The progress timer stops only for a record opened fullscreen. Otherwise it keeps
                // running while paused.
                if (record3.openedFullscreen) {
                    Timer timer2 = record3.progressTimer;
                    if (timer2 != null) {
                        timer2.cancel();
                    }
                    record3.progressTimer = null;
                    return;
                }
                return;
            default:
                NativeMediaView record4 = this.target;
                NativeMediaView current2 = NativeMediaView.current;
                record4.startPlayback();
                return;
        }
    }
}
