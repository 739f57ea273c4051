package mediacodec;

/**
 * Stand-in for media3's package-private MediaCodecUtil.ScoreProvider: scores a decoder for a
 * format so that decoders can be sorted by support (higher first).
 */
public interface CodecScoreProvider<T> {
    int getScore(T decoderInfo);
}
