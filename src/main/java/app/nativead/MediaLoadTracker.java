package app.nativead;

import android.content.Context;
import android.net.Uri;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Loads the media of one native ad object: the downloads still running, and the callback told
 * once, when none is left.
 */
public class MediaLoadTracker {
    public final Object adObject;
    public final List<Object> tasks = new CopyOnWriteArrayList<>();
    public final Runnable onDone;
    private final AtomicBoolean done = new AtomicBoolean(false);

    public MediaLoadTracker(Object adObject, Runnable onDone) {
        this.adObject = adObject;
        this.onDone = onDone;
    }

    public static void finishTask(MediaLoadTracker controller, Object task) {
        controller.tasks.remove(task);
        controller.notifyIfDone();
    }

    /** The video is on the device: a media view already shown for the ad starts loading it. */
    public static void onMediaReady(MediaLoadTracker controller, Context context, Uri uri) {
        mediaview.NativeMediaView mediaView = ((NativeAdObject) controller.adObject).mediaView;
        if (mediaView != null && uri != null) {
            mediaView.onVideoReady();
        }
    }

    public void notifyIfDone() {
        if (tasks.isEmpty() && done.compareAndSet(false, true) && onDone != null) {
            onDone.run();
        }
    }
}
