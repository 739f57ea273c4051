package app.tasks;

import androidx.media3.exoplayer.audio.AudioSink;

/**
 * Stand-in for media3's private DefaultAudioSink lambda that tells the sink listener (the audio
 * renderer's CompatWrapper) that an audio track was released, on the listener's thread. Kind 1
 * forwards it to the renderer's event dispatcher as EventReportTask kind 0 (event 1032).
 */
public final class DispatchRunnable implements Runnable {
    public final CompatWrapper listener;
    public final int kind;
    public final AudioSink.AudioTrackConfig config;

    public DispatchRunnable(CompatWrapper listener, int kind, AudioSink.AudioTrackConfig config) {
        this.listener = listener;
        this.kind = kind;
        this.config = config;
    }

    @Override
    public void run() {
        HandlerDispatcher dispatcher = ((AudioRenderer) listener.target).eventDispatcher;
        if (dispatcher.handler != null) {
            dispatcher.handler.post(new EventReportTask(dispatcher, config, 0));
        }
    }
}
