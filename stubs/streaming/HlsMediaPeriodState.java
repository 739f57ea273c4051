package streaming;

import androidx.media3.exoplayer.source.TrackGroupArray;

/**
 * Stand-in for the private state of media3's package-private HlsMediaPeriod: its period callback,
 * the count of sample stream wrappers still preparing, the wrappers and the combined track groups.
 */
public class HlsMediaPeriodState {

    /** The media period's callback: continue loading, or the period is prepared. */
    public interface Callback {
        void onSourceReady(HlsMediaPeriodState store);

        void onPrepared(HlsMediaPeriodState store);
    }

    public Callback callback;
    public int pendingPrepareCount;
    public PeriodSampleStreamWrapper[] sampleStreamWrappers = new PeriodSampleStreamWrapper[0];
    public TrackGroupArray trackGroups;
}
