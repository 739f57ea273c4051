package mediaview;

import android.media.MediaPlayer;
import android.view.View;

/**
 * Click handler. Kind 0 starts playback, and any other kind toggles mute.
 */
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
                NativeMediaView record = this.target;
                record.paused = true;
                record.startPlayback();
                return;
            default:
                NativeMediaView record2 = this.target;
                // Without a player the click does nothing, and muted stays as it was.
                if (record2.hasPlayer()) {
                    if (record2.muted) {
                        MediaPlayer mediaPlayer = record2.mediaPlayer;
                        if (mediaPlayer != null) {
                            mediaPlayer.setVolume(1.0f, 1.0f);
                        }
                        // The flag flips even when mediaPlayer is null. The icon follows the flag,
                        // not the player volume.
                        record2.muted = false;
                    } else {
                        MediaPlayer mediaPlayer2 = record2.mediaPlayer;
                        if (mediaPlayer2 != null) {
                            mediaPlayer2.setVolume(0.0f, 0.0f);
                        }
                        record2.muted = true;
                    }
                    record2.updateMuteIcon();
                    return;
                }
                return;
        }
    }
}
