package subtitle;

import androidx.media3.common.C;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.text.CueEncoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the private state of media3's SubtitleExtractor that CallbackAdapter kind 17 uses:
 * the cue encoder, the parsed samples, the pending seek time and the write of one sample to the
 * track output as a key frame.
 */
public class SubtitleExtractor {
    public final CueEncoder cueEncoder = new CueEncoder();
    public final List<Sample> samples = new ArrayList<>();
    public long seekTimeUs = C.TIME_UNSET;
    public TrackOutput trackOutput;

    public void writeSample(Sample sample) {
        int size = sample.data.length;
        // Wraps each sample in a new ParsableByteArray; media3 reuses one scratch array.
        trackOutput.sampleData(new ParsableByteArray(sample.data), size);
        trackOutput.sampleMetadata(sample.timeUs, C.BUFFER_FLAG_KEY_FRAME, size, 0, null);
    }
}
