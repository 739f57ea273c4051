package analytics;

import android.os.SystemClock;

import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the private parts of media3's DefaultAnalyticsCollector that the role classes use:
 * the player, the media-period queue tracker, the event time of the reading period and the
 * dispatch of one event to every analytics listener.
 */
public class EventBus {
    public final List<AnalyticsListener> listeners = new CopyOnWriteArrayList<>();
    public final PeriodQueueTracker queueTracker = new PeriodQueueTracker();
    public Player player;

    /** The event time of the period being read, taken from the player's current timeline. */
    public AnalyticsListener.EventTime createToken() {
        Timeline timeline = player != null ? player.getCurrentTimeline() : Timeline.EMPTY;
        int windowIndex = player != null ? player.getCurrentMediaItemIndex() : 0;
        long positionMs = player != null ? player.getCurrentPosition() : 0L;
        long bufferedMs = player != null ? player.getTotalBufferedDuration() : 0L;
        return new AnalyticsListener.EventTime(SystemClock.elapsedRealtime(), timeline, windowIndex,
                queueTracker.readingPeriod, positionMs, timeline, windowIndex, queueTracker.currentPeriod,
                positionMs, bufferedMs);
    }

    /** Invokes the event (a ListenerSet.Event on AnalyticsListener) on every listener. */
    @SuppressWarnings("unchecked")
    public void send(AnalyticsListener.EventTime eventTime, int eventFlag, Object event) {
        for (AnalyticsListener listener : listeners) {
            ((ListenerSet.Event<AnalyticsListener>) event).invoke(listener);
        }
    }
}
