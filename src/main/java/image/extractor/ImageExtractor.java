/*
 * Adapts a media3 SingleSampleExtractor to the Extractor interface, treating the input as one
 * image sample of a chosen MIME type. The int type picks PNG for 1 and BMP for anything else at
 * construction, and each later call forwards to that one wrapped extractor.
 */
package image.extractor;

import androidx.media3.common.MimeTypes;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SingleSampleExtractor;

import java.io.IOException;

public final class ImageExtractor implements Extractor {

    public final SingleSampleExtractor extractor;
    public final int type;

    /**
     * Each SingleSampleExtractor gets a file signature, a signature length of 2 and a MIME type;
     * the wrapped instance is fixed here because the field is final.
     */
    public ImageExtractor(int type) {
        this.type = type;

        if (type != 1) {
            extractor = new SingleSampleExtractor(16973, 2, MimeTypes.IMAGE_BMP);
        } else {
            extractor = new SingleSampleExtractor(35152, 2, MimeTypes.IMAGE_PNG);
        }
    }

    /**
     * Both branches delegate to the same extractor chosen in the constructor. The type check does
     * not change behaviour after construction.
     */
    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        if (type != 1) {
            return extractor.sniff(input);
        }
        return extractor.sniff(input);
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPos) throws IOException {
        // Passes the wrapped extractor's result code back unchanged, so its continue and
        // end-of-input signals reach the caller directly.
        if (type != 1) {
            return extractor.read(input, seekPos);
        }
        return extractor.read(input, seekPos);
    }

    @Override
    public void seek(long position, long timeUs) {
        if (type != 1) {
            extractor.seek(position, timeUs);
            return;
        }
        extractor.seek(position, timeUs);
    }

    @Override
    public void init(ExtractorOutput output) {
        // Must run before read so the wrapped extractor has an output to write its track and
        // sample to.
        if (type != 1) {
            extractor.init(output);
            return;
        }
        extractor.init(output);
    }

    /**
     * Nothing is released here, and the extractor is left as is.
     */
    @Override
    public void release() {

    }

}
