package app.exec;

import android.net.Uri;

import java.util.Map;

/**
 * Text helpers of the HTTP step.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /**
     * Puts each parameter's URL-encoded value in place of its "{name}" in the template.
     */
    public static String formatUrl(String template, Map params) {
        String url = template;
        if (params != null) {
            for (Object entry : params.entrySet()) {
                Map.Entry param = (Map.Entry) entry;
                url = url.replace("{" + param.getKey() + "}", Uri.encode(String.valueOf(param.getValue())));
            }
        }
        return url;
    }
}
