package streaming;

import androidx.media3.exoplayer.source.TrackGroupArray;

/**
 * Stand-in for the private state of media3's package-private HlsMediaPeriod: its period callback,
 * the count of sample stream wrappers still preparing, the wrappers and the combined track groups.
 */
public class RequestStore {

    /** The media period's callback: continue loading, or the period is prepared. */
    public interface Callback {
        void onSourceReady(RequestStore store);

        void onPrepared(RequestStore store);
    }

    public Callback callback;
    public int pendingCount;
    public RequestHolder[] holders = new RequestHolder[0];
    public TrackGroupArray trackGroups;
}
