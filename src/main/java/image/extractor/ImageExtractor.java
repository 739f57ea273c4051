package image.extractor;

import media.extractor.MediaExtractor;
import media.extractor.MediaInput;
import media.extractor.MediaOutput;
import media.extractor.SeekPosition;
import media.extractor.SignatureExtractor;

import java.io.IOException;

public final class ImageExtractor implements MediaExtractor {

    public final SignatureExtractor decoder;
    public final int type;

    /**
     * Type 1 selects the PNG signature and any other type selects the BMP signature.
     */
    public ImageExtractor(int type) {
        this.type = type;

        if (type != 1) {
            decoder = new SignatureExtractor(16973, 2, "image/bmp");
        } else {
            decoder = new SignatureExtractor(35152, 2, "image/png");
        }
    }

    /**
     * Both branches delegate to the same decoder chosen in the constructor. The type check does
     * not change behaviour after construction.
     */
    @Override
    public boolean sniff(MediaInput input) {
        if (type != 1) {
            return decoder.sniff(input);
        }
        return decoder.sniff(input);
    }

    @Override
    public int read(MediaInput input, SeekPosition seekPos) throws IOException {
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
    public void init(MediaOutput output) {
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
