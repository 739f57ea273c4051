package app.nativead;

/**
 * What a native ad offers for its views: its button label, rating and whether it has a video.
 */
public interface NativeAdData {
    String getCallToAction();

    float getRating();

    boolean hasVideo();
}
