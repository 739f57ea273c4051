package io.bidmachine;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the BidMachine SDK core's bid-token request: the token names the app and the
 * placement, encoded for a header-bidding request, and is handed to the callback.
 */
public final class BidMachine {
    private BidMachine() {
    }

    public static void b(BidTokenCallback callback, Context context, AdPlacementConfig config) {
        if (callback == null) {
            return;
        }
        String source = (context != null ? context.getPackageName() : "") + ":" + config;
        callback.onTokenReceived(Base64.encodeToString(source.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
    }
}
