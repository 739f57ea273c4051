package player;

import analytics.EventBus;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;

/**
 * Stand-in for the private state of media3's package-private ExoPlayerImpl that the role classes
 * read: its current media metadata and its analytics collector.
 */
public abstract class PlayerImpl implements Player {
    public MediaMetadata mediaMetadata = MediaMetadata.EMPTY;
    public EventBus eventBus;

    public Timeline currentTimeline() {
        return getCurrentTimeline();
    }
}
