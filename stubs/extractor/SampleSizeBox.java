package extractor;

/**
 * Stand-in for media3's sample-size box of an MP4 track (AtomParsers.SampleSizeBox, which media3
 * keeps package-private): the fixed sample size, the sample count and the next sample's size.
 */
public interface SampleSizeBox {
    int getFixedSampleSize();

    int getSampleCount();

    int readNextSampleSize();
}
