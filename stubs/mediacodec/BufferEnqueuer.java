package mediacodec;

import android.os.Bundle;

import androidx.media3.decoder.CryptoInfo;

/**
 * Stand-in for media3's package-private MediaCodecBufferEnqueuer: queues input buffers (plain and
 * encrypted) and parameters to a codec, with start, flush and shutdown.
 */
public interface BufferEnqueuer {
    void start();

    void queueInputBuffer(int index, int size, long presentationTimeUs, int flags);

    void queueSecureInputBuffer(int index, CryptoInfo info, long presentationTimeUs, int flags);

    void setParameters(Bundle parameters);

    void flush();

    void shutdown();
}
