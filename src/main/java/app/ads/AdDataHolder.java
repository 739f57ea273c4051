/*
 * Two separate helpers: an instance wraps a suspended caller's continuation and resumes it with a
 * result, and the static method matches the player's current position against a queue of Media3
 * period ids.
 */
package app.ads;

import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Hands the result of a consent call to the coroutine waiting for it; also finds the queued media
 * period that a player is playing.
 */
public class AdDataHolder {
    public final Continuation<Object> continuation;

    public AdDataHolder(Continuation<Object> continuation) {
        this.continuation = continuation;
    }

    public void setResult(Object result) {
        continuation.resumeWith(result);
    }

    /**
     * The period of the queue that the player plays now (same period and ad position), else the
     * playing period when the queue is empty and the player is in it, else null.
     */
    public static MediaSource.MediaPeriodId findCurrentPeriod(Player player, List<MediaSource.MediaPeriodId> queue,
            MediaSource.MediaPeriodId playing, Timeline.Period period) {
        Timeline timeline = player.getCurrentTimeline();
        // An empty timeline gives a null uid, which no period uid equals, so neither the loop nor
        // the fallback can match and the result is null.
        Object uid = timeline.isEmpty() ? null : timeline.getPeriod(player.getCurrentPeriodIndex(), period, true).uid;
        for (MediaSource.MediaPeriodId id : queue) {
            // An entry matches only when period uid, ad group and ad index all agree, e.g. content
            // playback, where both indices are -1, matches only an id that also holds -1 for both.
            if (id.periodUid.equals(uid) && id.adGroupIndex == player.getCurrentAdGroupIndex()
                    && id.adIndexInAdGroup == player.getCurrentAdIndexInAdGroup()) {
                return id;
            }
        }
        // The playing period is a fallback only while the queue is empty; a queue with no match
        // returns null.
        return queue.isEmpty() && playing != null && playing.periodUid.equals(uid) ? playing : null;
    }
}
