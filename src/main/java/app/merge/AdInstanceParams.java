package app.merge;

/**
 * Parameters an ad object is built with: when its view counts as seen.
 */
public class AdInstanceParams {
    public final VisibilityParams visibilityParams;

    public AdInstanceParams(VisibilityParams visibilityParams) {
        this.visibilityParams = visibilityParams;
    }

    /** The share of the view that must be on screen (0..1), and for how long. */
    public static class VisibilityParams {
        public final float visibleShare;
        public final long durationMs;

        public VisibilityParams(float visibleShare, long durationMs) {
            this.visibleShare = visibleShare;
            this.durationMs = durationMs;
        }
    }
}
