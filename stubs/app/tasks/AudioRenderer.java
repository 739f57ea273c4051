package app.tasks;

/** Stand-in for the private event dispatcher of media3's MediaCodecAudioRenderer. */
public class AudioRenderer {
    public final HandlerDispatcher eventDispatcher;

    public AudioRenderer(HandlerDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }
}
