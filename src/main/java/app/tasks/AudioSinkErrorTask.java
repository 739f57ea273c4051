package app.tasks;

import analytics.EventBus;
import analytics.EventPayload;
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime;
import events.ListenerCall;

/**
 * Forwards an audio exception as an analytics event under a fresh token, created on the thread
 * that runs the task.
 */
public final class AudioSinkErrorTask
        implements Runnable
{
    public final HandlerDispatcher owner;
    public final Exception error;
    public final int kind;

    public AudioSinkErrorTask(HandlerDispatcher owner, Exception error, int kind)
    {
        this.kind = kind;
        this.owner = owner;
        this.error = error;
    }

    @Override
    public final void run()
    {
        Exception error = this.error;
        HandlerDispatcher owner = this.owner;
        int kind = this.kind;

        EventBus eventBus = owner.listener.player.eventBus;
        EventTime token = eventBus.createToken();

        // Kind 0 sends event 1029 wrapped in a ListenerCall. Every other kind sends 1014 as an
        // EventPayload.
        switch (kind)
        {
            case 0:
            {
                eventBus.send(token, 1029, new ListenerCall(token, error, 16));
                break;
            }
            default:
            {
                eventBus.send(token, 1014, new EventPayload(token, error, 19));
                break;
            }
        }
    }
}
