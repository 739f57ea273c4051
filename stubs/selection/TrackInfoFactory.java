package selection;

import androidx.media3.common.TrackGroup;

import java.util.List;

/**
 * Stand-in for media3's DefaultTrackSelector.TrackInfo.Factory, which its package-private
 * enclosing class hides: builds one track entry per track of a group for a renderer.
 */
public interface TrackInfoFactory<T> {
    List<T> create(int rendererIndex, TrackGroup trackGroup, int[] formatSupports);
}
