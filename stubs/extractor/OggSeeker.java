package extractor;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.SeekMap;

/**
 * Stands in for media3's package-private {@code androidx.media3.extractor.ogg.OggSeeker} (1.8.0), which
 * code outside that package cannot implement: the seek map, the read step and the seek start, with only the
 * members the merged role in DefaultSubtitleParserFactory implements.
 */
public interface OggSeeker {

    /** Returns the seek map of the stream (OggSeeker.createSeekMap). */
    SeekMap createSeekMap();

    /** Reads from the input; returns a granule position or a negative value (OggSeeker.read). */
    long read(ExtractorInput input);

    /** Starts a seek to the given granule position (OggSeeker.startSeek). */
    void startSeek(long position);
}
