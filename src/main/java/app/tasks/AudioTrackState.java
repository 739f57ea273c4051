package app.tasks;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

/**
 * Per-track playback state; the AudioTimestamp instance is created once with the track and never
 * replaced.
 */
public final class AudioTrackState {

    public final AudioTrack audioTrack;
    public final AudioTimestamp timestamp;

    public boolean hasTimestamp;
    public long lastFramePosition;
    public long lastRawFrames;
    public long lastWallTimeUs;
    public long latencyUs;

    public AudioTrackState(AudioTrack audioTrack) {
        this.audioTrack = audioTrack;
        this.timestamp = new AudioTimestamp();
    }
}
