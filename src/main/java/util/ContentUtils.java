/*
 * Tests whether a string carries ad content.
 */
package util;

import android.text.TextUtils;

/** Checks on ad content. */
public final class ContentUtils {

    private ContentUtils() {
    }

    /** True when there is content: neither null nor empty. */
    public static boolean hasContent(String content) {
        // TextUtils.isEmpty is true for null and for length zero only, so text made only of spaces
        // still counts as content.
        return !TextUtils.isEmpty(content);
    }
}
