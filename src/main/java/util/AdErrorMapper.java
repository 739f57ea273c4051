package util;

import android.util.Log;

/** Debug log of the bundled consent SDK ("[UMP] ..." lines). */
public final class AdErrorMapper {

    private AdErrorMapper() {
    }

    public static void log(String message) {
        Log.d("UserMessagingPlatform", message);
    }
}
