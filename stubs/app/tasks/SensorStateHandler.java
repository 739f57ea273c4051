package app.tasks;

import android.media.AudioDeviceInfo;

import androidx.media3.common.AudioAttributes;
import androidx.media3.exoplayer.audio.AudioCapabilities;

/**
 * Stand-in for the private part of media3's AudioCapabilitiesReceiver that its HDMI-plug receiver
 * (AppEventReceiver kind 0) reaches: the audio attributes and routed device it keeps, and the
 * callback that takes the new audio capabilities.
 */
public class SensorStateHandler {
    public AudioAttributes inputSource = AudioAttributes.DEFAULT;
    public AudioDeviceInfo itemRecord;
    public AudioCapabilities capabilities;

    public void accept(AudioCapabilities capabilities) {
        this.capabilities = capabilities;
    }
}
