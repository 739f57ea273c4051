package analytics;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.audio.AudioSink;

/**
 * Stand-in for media3's private DefaultAnalyticsCollector event lambdas that carry one value:
 * kind 19 audio sink error, 20 audio track initialized, 25 audio track released.
 */
public final class EventPayload implements ListenerSet.Event<AnalyticsListener> {
    public final AnalyticsListener.EventTime eventTime;
    public final Object value;
    public final int kind;

    public EventPayload(AnalyticsListener.EventTime eventTime, Object value, int kind) {
        this.eventTime = eventTime;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void invoke(AnalyticsListener listener) {
        switch (kind) {
            case 19:
                listener.onAudioSinkError(eventTime, (Exception) value);
                break;
            case 20:
                listener.onAudioTrackInitialized(eventTime, (AudioSink.AudioTrackConfig) value);
                break;
            default:
                listener.onAudioTrackReleased(eventTime, (AudioSink.AudioTrackConfig) value);
                break;
        }
    }
}
