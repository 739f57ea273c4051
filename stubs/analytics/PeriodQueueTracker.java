package analytics;

import androidx.media3.common.C;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource;

import com.google.common.collect.ImmutableList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for media3's package-private DefaultAnalyticsCollector.MediaPeriodQueueTracker: the
 * queue of media periods, the playing, reading and current periods, and the timeline each of them
 * belongs to.
 */
public class PeriodQueueTracker {
    public final Timeline.Period period = new Timeline.Period();
    public List<MediaSource.MediaPeriodId> queue = ImmutableList.of();
    public MediaSource.MediaPeriodId playingPeriod;
    public MediaSource.MediaPeriodId readingPeriod;
    public MediaSource.MediaPeriodId currentPeriod;
    public final Map<MediaSource.MediaPeriodId, Timeline> timelines = new HashMap<>();

    /** Records the timeline for every tracked period that the timeline holds. */
    public void updateTimelines(Timeline timeline) {
        timelines.clear();
        put(playingPeriod, timeline);
        put(readingPeriod, timeline);
        put(currentPeriod, timeline);
        for (MediaSource.MediaPeriodId id : queue) {
            put(id, timeline);
        }
    }

    private void put(MediaSource.MediaPeriodId id, Timeline timeline) {
        // A period this timeline lacks loses its entry here; media3's tracker keeps the timeline
        // it had already recorded for such a period.
        if (id != null && timeline.getIndexOfPeriod(id.periodUid) != C.INDEX_UNSET) {
            timelines.put(id, timeline);
        }
    }
}
