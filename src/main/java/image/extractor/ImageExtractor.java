package image.extractor;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SingleSampleExtractor;

import java.io.IOException;

public final class ImageExtractor implements Extractor {

    public final SingleSampleExtractor decoder;
    public final int type;

    /**
     * Type 1 selects the PNG signature and any other type selects the BMP signature.
     */
    public ImageExtractor(int type) {
        this.type = type;

        if (type != 1) {
            decoder = new SingleSampleExtractor(16973, 2, "image/bmp");
        } else {
            decoder = new SingleSampleExtractor(35152, 2, "image/png");
        }
    }

    /**
     * Both branches delegate to the same decoder chosen in the constructor. The type check does
     * not change behaviour after construction.
     */
    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        if (type != 1) {
            return decoder.sniff(input);
        }
        return decoder.sniff(input);
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPos) throws IOException {
        if (type != 1) {
            return decoder.read(input, seekPos);
        }
        return decoder.read(input, seekPos);
    }

    @Override
    public void seek(long p, long timeUs) {
        if (type != 1) {
            decoder.seek(p, timeUs);
            return;
        }
        decoder.seek(p, timeUs);
    }

    @Override
    public void init(ExtractorOutput output) {
        if (type != 1) {
            decoder.init(output);
            return;
        }
        decoder.init(output);
    }

    /**
     * Nothing is released here, and the decoder is left as is.
     */
    @Override
    public void release() {

    }

}
