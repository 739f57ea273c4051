package app.tasks;

import java.util.concurrent.ExecutorService;

/**
 * Stand-in for the private statics of media3's DefaultAudioSink that ActionRunnable kind 0 (the
 * audio-track release) reads: the lock, the count of pending releases and the release executor.
 */
public final class AudioOutput {
    public static final Object releaseLock = new Object();
    public static int pendingReleaseCount;
    public static ExecutorService releaseExecutor;

    private AudioOutput() {
    }
}
