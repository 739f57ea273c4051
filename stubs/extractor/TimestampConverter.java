package extractor;

/**
 * Stand-in for media3's BinarySearchSeeker.SeekTimestampConverter, which the library keeps
 * protected: converts a seek time in microseconds to the stream's target time unit.
 */
public interface TimestampConverter {
    long timeUsToTargetTime(long timeUs);
}
