package events;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

/**
 * Stand-in for media3's private DefaultAnalyticsCollector lambda that reports an exception:
 * kind 16 is the audio codec error.
 */
public final class ListenerCall implements ListenerSet.Event<AnalyticsListener> {
    public final AnalyticsListener.EventTime eventTime;
    public final Exception error;
    public final int kind;

    public ListenerCall(AnalyticsListener.EventTime eventTime, Exception error, int kind) {
        this.eventTime = eventTime;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void invoke(AnalyticsListener listener) {
        // Always reports an audio codec error, whatever kind holds.
        listener.onAudioCodecError(eventTime, error);
    }
}
