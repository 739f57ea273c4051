/*
 * Handles two buttons on a native media view. Kind 0 sets the paused flag and starts playback. Any
 * other kind toggles the sound between full and zero volume and refreshes the mute icon.
 */
package mediaview;

import android.media.MediaPlayer;
import android.view.View;

public final class MediaViewClickListener implements View.OnClickListener {

    public final int kind;
    public final NativeMediaView target;

    public MediaViewClickListener(NativeMediaView target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                NativeMediaView mediaView = this.target;
                mediaView.paused = true;
                mediaView.startPlayback();
                return;
            default:
                NativeMediaView mediaView2 = this.target;
                // The toggle does nothing until the view has a player. If hasPlayer passes while
                // mediaPlayer is null, the flag and icon still flip but the volume does not
                // change.
                if (mediaView2.hasPlayer()) {
                    if (mediaView2.muted) {
                        MediaPlayer mediaPlayer = mediaView2.mediaPlayer;
                        if (mediaPlayer != null) {
                            mediaPlayer.setVolume(1.0f, 1.0f);
                        }
                        mediaView2.muted = false;
                    } else {
                        MediaPlayer mediaPlayer2 = mediaView2.mediaPlayer;
                        if (mediaPlayer2 != null) {
                            mediaPlayer2.setVolume(0.0f, 0.0f);
                        }
                        mediaView2.muted = true;
                    }
                    mediaView2.updateMuteIcon();
                    return;
                }
                return;
        }
    }
}
