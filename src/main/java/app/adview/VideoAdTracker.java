/*
 * Measures a video ad. Each player callback is turned into a task posted to the main thread:
 * VideoEventTask with a type code, or MediaProgressRunnable or VolumeRunnable with type 0. The
 * load event is queued once through the shared loadStarted flag. publishLoaded records it with the
 * skip configuration built in the constructor.
 */
package app.adview;

import ad.dispatch.AdUtils;

import android.view.View;
import android.view.ViewGroup;

import app.listener.VideoAdMeasurement;
import app.task.DispatchTask;
import app.session.AdSession;
import app.video.SkipConfig;

import java.util.ArrayList;
import java.util.List;

public final class VideoAdTracker extends ViewabilityMeasurement implements VideoAdMeasurement {
    public final List items;
    public final SkipConfig skipConfig;

    /**
     * A skip start of zero or more enables skipping at that offset, so 5.0 gives SkipConfig(true,
     * 5.0). A null or negative value, such as -1, gives SkipConfig(false, null).
     */
    public VideoAdTracker(ArrayList items, Float Skip_start) {
        this.items = items;
        this.skipConfig = (Skip_start != null && Skip_start.floatValue() >= 0.0F) ?
                new SkipConfig(true, Skip_start) :
                new SkipConfig(false, null);
    }

    /**
     * Each callback only posts work to the main thread; the VideoEventTask type code selects the event.
     */
    @Override
    public final void onAdCompleted() {
        AdUtils.runOnMain(new VideoEventTask(this, 3));
    }

    @Override
    public final void publishLoaded(AdSession session) {
        // This runs inside EventRunnable's load branch, which is already on the main thread, so it
        // records directly instead of posting.
        session.recordLoaded(this.skipConfig);
    }

    @Override
    public final void onAdSkipped() {
        AdUtils.runOnMain(new VideoEventTask(this, 7));
    }

    @Override
    public final void onAdPaused() {
        AdUtils.runOnMain(new VideoEventTask(this, 1));
    }

    @Override
    public final void onAdResumed() {
        AdUtils.runOnMain(new VideoEventTask(this, 4));
    }

    @Override
    public final void onAdMuted() {
        AdUtils.runOnMain(new VideoEventTask(this, 5));
    }

    @Override
    public final void attachView(View view) {
        // Unlike the web tracker, nothing is dispatched for the view itself. Only the one-time
        // load job is posted.
        if (loadStarted.compareAndSet(false, true))
            AdUtils.runOnMain(new EventRunnable(this, 2));
    }

    @Override
    public final void attachViewGroup(View view, ViewGroup viewGroup) {
        AdUtils.runOnMain(new DispatchTask(this, viewGroup, 6, false));
    }

    @Override
    public final void onProgress(float f, float f2) {
        // f becomes positionMs and f2 becomes volume. Each progress callback produces a
        // recordStart report.
        AdUtils.runOnMain(new MediaProgressRunnable(this, f, f2, 0));
    }

    @Override
    public final void onViewTouched(View view) {
        AdUtils.runOnMain(new VideoEventTask(this, 0));
    }

    @Override
    public final void onAdDismissed() {
        AdUtils.runOnMain(new VideoEventTask(this, 6));
    }

    @Override
    public final void onVolumeChanged(float f) {
        // Type 0 selects the VideoAdTracker branch of VolumeRunnable.
        AdUtils.runOnMain(new VolumeRunnable(this, f, 0));
    }

    @Override
    public final void onAdUnmuted() {
        AdUtils.runOnMain(new VideoEventTask(this, 2));
    }

}
