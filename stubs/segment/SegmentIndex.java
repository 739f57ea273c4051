package segment;

import androidx.media3.exoplayer.dash.manifest.RangedUri;

/**
 * Stand-in for media3's DashSegmentIndex as the first commit names its methods (the single-segment
 * index of a DASH representation): first segment number, segment counts, segment times and
 * durations, segment number lookups, the segment's URI and whether the index is explicit.
 */
public interface SegmentIndex {
    long getFirstIndex();

    long getDelayUs(long periodDurationUs);

    long getOffsetUs(long periodDurationUs, long nowUnixTimeUs);

    long getTimeUs(long segmentNum);

    long getDurationUs(long segmentNum, long periodDurationUs);

    long getLatencyUs(long timeUs, long periodDurationUs);

    long getStartUs(long periodDurationUs, long nowUnixTimeUs);

    long getDefaultTimeUs(long periodDurationUs, long nowUnixTimeUs);

    RangedUri getBuffer(long segmentNum);

    boolean isEnabled();
}
