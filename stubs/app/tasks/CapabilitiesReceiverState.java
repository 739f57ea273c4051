package app.tasks;

import android.media.AudioDeviceInfo;

import androidx.media3.common.AudioAttributes;
import androidx.media3.exoplayer.audio.AudioCapabilities;

/**
 * Stand-in for the private part of media3's AudioCapabilitiesReceiver that its HDMI-plug receiver
 * (AppEventReceiver kind 0) reaches: the audio attributes and routed device it keeps, and the
 * callback that takes the new audio capabilities.
 */
public class CapabilitiesReceiverState {
    public AudioAttributes audioAttributes = AudioAttributes.DEFAULT;
    public AudioDeviceInfo routedDevice;
    public AudioCapabilities capabilities;

    public void onAudioCapabilitiesChanged(AudioCapabilities capabilities) {
        // Always stores; media3's receiver passes on only changed capabilities, while registered.
        this.capabilities = capabilities;
    }
}
