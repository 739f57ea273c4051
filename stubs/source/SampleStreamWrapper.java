package source;

import androidx.media3.exoplayer.source.TrackGroupArray;

/**
 * Stand-in for the private state of media3's HlsSampleStreamWrapper that HlsMediaPeriod's
 * callback reads: its track groups once it is prepared.
 */
public class SampleStreamWrapper {
    public TrackGroupArray trackGroups;

    /** Fails when the track groups are read before the wrapper is prepared. */
    public void ensurePrepared() {
        if (trackGroups == null) {
            throw new IllegalStateException("Sample stream wrapper is not prepared");
        }
    }
}
