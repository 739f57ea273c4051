package io.bidmachine;

import android.content.Context;
import android.webkit.WebSettings;

/** Stand-in for the bidding SDK core's user-agent cache (the SDK core is not served). */
public final class UserAgentManager {
    private static String userAgent;

    private UserAgentManager() {
    }

    public static synchronized String getUserAgent(Context context) {
        if (userAgent == null) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(context);
            } catch (Throwable t) {
                userAgent = System.getProperty("http.agent", "");
            }
        }
        return userAgent;
    }
}
