package subtitle;

/** Stand-in for media3's private SubtitleExtractor.Sample: encoded cues with their start time. */
public final class Sample {
    public final long timeUs;
    public final byte[] data;

    public Sample(long timeUs, byte[] data) {
        this.timeUs = timeUs;
        this.data = data;
    }
}
