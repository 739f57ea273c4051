/*
 * Stateless static helpers. One reads build constants to guess whether the device is an emulator.
 * The other turns the Android ID into an upper-case MD5 hex string.
 */
package consent;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/** Device checks of the consent request: emulator detection and the hashed device ID. */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /**
     * Each test is a case-sensitive substring or prefix match on the build fingerprint, model or
     * product, and any single match returns true.
     */
    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                || Build.FINGERPRINT.contains("robolectric") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for") || Build.PRODUCT.contains("sdk");
    }

    /** The device's Android ID, MD5-hashed and upper-cased, as test device lists name it. */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Without an Android ID, a fixed placeholder is hashed instead, so every such device gets
        // the same ID.
        if (androidId == null) {
            androidId = "emulator";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(androidId.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff stops negative bytes from sign-extending, and %02x pads each
                // byte to two digits, so the 16 digest bytes give 32 hex characters.
                hex.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return hex.toString().toUpperCase(Locale.US);
        } catch (NoSuchAlgorithmException e) {
            // Callers get null when the runtime offers no MD5 digest.
            return null;
        }
    }
}
