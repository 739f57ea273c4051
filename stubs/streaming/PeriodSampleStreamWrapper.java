package streaming;

/** Stand-in for one of media3's HlsSampleStreamWrapper instances held by an HLS media period. */
public class PeriodSampleStreamWrapper extends source.SampleStreamWrapper {
}
