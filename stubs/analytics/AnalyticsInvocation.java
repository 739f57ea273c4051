package analytics;

import androidx.media3.common.Format;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

/**
 * Stand-in for media3's private DefaultAnalyticsCollector input-format lambdas: kind 6 reports an
 * audio input format change, kind 7 a video one.
 */
public final class AnalyticsInvocation implements ListenerSet.Event<AnalyticsListener> {
    public final AnalyticsListener.EventTime eventTime;
    public final Format format;
    public final DecoderReuseEvaluation evaluation;
    public final int kind;

    public AnalyticsInvocation(AnalyticsListener.EventTime eventTime, Format format,
                               DecoderReuseEvaluation evaluation, int kind) {
        this.eventTime = eventTime;
        this.format = format;
        this.evaluation = evaluation;
        this.kind = kind;
    }

    @Override
    public void invoke(AnalyticsListener listener) {
        if (kind == 6) {
            listener.onAudioInputFormatChanged(eventTime, format, evaluation);
        } else {
            listener.onVideoInputFormatChanged(eventTime, format, evaluation);
        }
    }
}
