package app.nativead;

/**
 * What a native ad offers for its views: its button label, rating and whether it has a video.
 */
public interface ButtonClickListener {
    String getCallToAction();

    float getRating();

    boolean hasVideo();
}
