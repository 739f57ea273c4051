package app.tasks;

import analytics.EventBus;
import analytics.EventPayload;

import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime;

/**
 * Sends the holder as an analytics event under a fresh token, created when the task runs.
 */
public final class EventReportTask
        implements Runnable
{
    public final HandlerDispatcher owner;
    public final AudioSink.AudioTrackConfig config;
    public final int kind;

    public EventReportTask(HandlerDispatcher owner, AudioSink.AudioTrackConfig config, int kind)
    {
        this.kind = kind;
        this.owner = owner;
        this.config = config;
    }

    @Override
    public final void run()
    {
        AudioSink.AudioTrackConfig config = this.config;
        HandlerDispatcher owner = this.owner;
        int kind = this.kind;

        EventBus eventBus = owner.listener.player.eventBus;
        EventTime token = eventBus.createToken();

        // Kind 0 sends event 1032 with payload code 25. Every other kind sends 1031 with code 20.
        switch (kind)
        {
            case 0:
            {
                eventBus.send(token, 1032, new EventPayload(token, config, 25));
                break;
            }
            default:
            {
                eventBus.send(token, 1031, new EventPayload(token, config, 20));
                break;
            }
        }
    }
}
