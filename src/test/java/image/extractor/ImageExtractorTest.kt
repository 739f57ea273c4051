/*
 * Checks that ImageExtractor turns a whole PNG or BMP file into one sample of that image type and
 * rejects other bytes. extract drives media3's extractor steps in order: sniff, reset the peek
 * position, init, then read to the end of input. The output it passes to init records the format's
 * container mime type and each sample's size.
 */
package image.extractor

import androidx.media3.common.C
import androidx.media3.common.DataReader
import androidx.media3.common.Format
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.DefaultExtractorInput
import androidx.media3.extractor.DiscardingTrackOutput
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.PositionHolder
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** ImageExtractor (media3's PNG and BMP single-sample extractors) through media3's extractor API. */
@RunWith(RobolectricTestRunner::class)
class ImageExtractorTest {
    /**
     * A 3x2 RGB image written by ImageIO, so the bytes form a complete file with that format's
     * header.
     */
    private fun image(format: String) = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), format, it) }.toByteArray()

    /** The mime type and the size of each sample the extractor made of the bytes, or "rejected". */
    private fun extract(type: Int, bytes: ByteArray): String {
        val extractor = ImageExtractor(type)
        val stream = bytes.inputStream()
        // InputStream signals its end with -1, while media3 readers expect C.RESULT_END_OF_INPUT,
        // hence the mapping.
        val input = DefaultExtractorInput({ buffer, offset, length -> stream.read(buffer, offset, length).let { if (it < 0) C.RESULT_END_OF_INPUT else it } }, 0, bytes.size.toLong())
        if (!extractor.sniff(input)) return "rejected"
        // sniff only peeks; resetting lets read start again from the first byte.
        input.resetPeekPosition()
        val made = StringBuilder()
        extractor.init(object : ExtractorOutput {
            override fun track(id: Int, trackType: Int) = object : TrackOutput {
                override fun format(format: Format) { made.append(format.containerMimeType) }
                // Sample bytes are discarded but still consumed, so the extractor's input position
                // advances as it would with a real track.
                override fun sampleData(input: DataReader, length: Int, allowEnd: Boolean, part: Int) = DiscardingTrackOutput().sampleData(input, length, allowEnd, part)
                override fun sampleData(data: ParsableByteArray, length: Int, part: Int) = data.skipBytes(length)
                override fun sampleMetadata(timeUs: Long, flags: Int, size: Int, offset: Int, cryptoData: TrackOutput.CryptoData?) { made.append(" $size") }
            }
            override fun endTracks() {}
            override fun seekMap(seekMap: SeekMap) {}
        })
        // Any result other than end of input keeps reading.
        while (extractor.read(input, PositionHolder()) != Extractor.RESULT_END_OF_INPUT) {}
        return made.toString()
    }

    @Test
    fun pngAndBmpBecomeOneImageSampleAndOtherBytesAreRejected() {
        val png = image("png")
        val bmp = image("bmp")
        // The expected output is the mime type followed by the file's full size, meaning one
        // sample holds the whole file; type 1 reads the PNG and type 0 the BMP.
        assertEquals("image/png ${png.size}", extract(1, png))
        assertEquals("image/bmp ${bmp.size}", extract(0, bmp))
        // A type 0 extractor rejects the PNG, and type 1 rejects a GIF header.
        assertEquals("rejected", extract(0, png))
        assertEquals("rejected", extract(1, "GIF89a".toByteArray()))
    }
}
