package selection;

import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

/**
 * Stand-in for media3's package-private DefaultTrackSelector.ImageTrackInfo: one image track of a
 * group as a selection candidate, with its renderer, format, parameters and format support.
 */
public final class TrackCandidate {
    public final int rendererIndex;
    public final TrackGroup trackGroup;
    public final int trackIndex;
    public final Format format;
    public final DefaultTrackSelector.Parameters parameters;
    public final int formatSupport;

    public TrackCandidate(int rendererIndex, TrackGroup trackGroup, int trackIndex,
                          DefaultTrackSelector.Parameters parameters, int formatSupport) {
        this.rendererIndex = rendererIndex;
        this.trackGroup = trackGroup;
        this.trackIndex = trackIndex;
        this.format = trackGroup.getFormat(trackIndex);
        this.parameters = parameters;
        // Stores formatSupport only; media3's ImageTrackInfo also derives a selection eligibility
        // from it.
        this.formatSupport = formatSupport;
    }
}
