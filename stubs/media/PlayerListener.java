package media;

import androidx.media3.common.Player;

import java.util.List;

/**
 * Stand-in for media3's Player.Listener under the name CallbackAdapter gives its cue-list
 * callback: onCueList is the library's onCues(List), which the served listener declares under
 * that name; every other event is the library's own.
 */
public interface PlayerListener extends Player.Listener {
    void onCueList(List cues);
}
