package app.tasks;

import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;

import androidx.media3.common.AudioAttributes;
import androidx.media3.exoplayer.audio.AudioCapabilities;

/**
 * Stand-in for media3's package-private AudioCapabilities.getCapabilitiesInternal, which reads the
 * capabilities from an HDMI-plug broadcast: the public getCapabilities reads the same sticky
 * broadcast itself.
 */
public final class AudioCapabilitiesReader {
    private AudioCapabilitiesReader() {
    }

    public static AudioCapabilities read(Context context, Intent intent, AudioAttributes attributes, AudioDeviceInfo routedDevice) {
        // The intent goes unused; media3's getCapabilitiesInternal reads the capabilities from it.
        return AudioCapabilities.getCapabilities(context, attributes, routedDevice);
    }
}
