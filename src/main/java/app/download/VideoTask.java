/*
 * Holds a native ad's VAST input, either the document itself or its URL.
 */
package app.download;

/**
 * Load of a native ad's VAST video: the VAST document or its URL.
 */
public class VideoTask {
    public final String vast;

    public VideoTask(String vast) {
        this.vast = vast;
    }
}
