/*
 * An immutable pair of skippable and skipOffset; the offset is a boxed Float and may be null.
 */
package app.video;

/**
 * Whether a video ad can be skipped, and after how many seconds (null when it cannot).
 */
public final class SkipConfig {
    public final boolean skippable;
    public final Float skipOffset;

    public SkipConfig(boolean skippable, Float skipOffset) {
        this.skippable = skippable;
        this.skipOffset = skipOffset;
    }
}
